package com.cysaria.health.family;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.dao.ConsultationMessageService;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import standin.server.FamilyDoctorOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.family.FamilyStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The IM: the main screen logs the user's chat account in; a doctor's messages are stored, counted
 * and notified: a signing agreed to, and two messages in a consultation.
 */
@RunWith(RobolectricTestRunner.class)
public class ImMessagingTest {

    @Test
    public void loginAndIncomingMessages() throws Exception {
        // start comes from StandInApp; close in the finally block stops it.
        StandInServer server = start();
        Doctor doctor = null;
        try {
            // Patient id 1504 belongs to this test only, so its chat account is not one that an
            // earlier test logged in.
            MainActivity main = mainScreen(server, "1504").get();
            String me = FamilyDoctorOperations.chatAccount(server, "1504", "health_user");
            // The IM manager must be logged in with the chat account that the server gives for
            // this patient.
            assertEquals(me, AgoraManager.getInstance().getAccountId());
            doctor = new Doctor(server, DOCTOR);
            ShadowNotificationManager notices = shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE));

            // Invite of type 2 with status 102; the next lines expect that status to be stored
            // under the doctor id.
            doctor.send(me, doctor.invite("1504", me, 2, 102));
            // settle lets the receiving and storing happen before the asserts below.
            settle();
            assertEquals(102, new InviteMessageService().getInviteMessage(DOCTOR).getStatus());
            assertEquals("已同意你的家庭医生申请", notices.getNotification(10000).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

            // Both sends carry consultation id "7101", which is the key that the unread count is
            // read under.
            ConsultationMessage message = new ConsultationMessage("7101", "7102", "头痛三天", "请按时服药", DOCTOR, doctor.account, null,
                    "张明", "1504", me, "周小明", null, 101, ConsultationMessage.TYPE_COMMENT_CONTENT_TEXT, 0, System.currentTimeMillis());
            // The same message is sent twice, which must raise the unread count to 2.
            for (int i = 0; i < 2; i++) {
                doctor.signal.messageInstantSend(me, 0, "ConsultationMessage:" + new Gson().toJson(message), "");
            }
            settle();
            assertEquals(2, new ConsultationMessageService().getConsultationMessage("7101").getUnreadCount());
            assertEquals("头痛三天", notices.getNotification(10001).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        } finally {
            // Runs even after a failure, so the doctor's SDK session and the server never leak
            // into the next test.
            close(server, doctor);
        }
    }
}
