/*
 * Checks that a family-doctor invitation pushed over the IM to the logged-in patient becomes a
 * system notification, and that one naming no patient does not. A second signalling client logs in
 * as the doctor and sends two messages built by invite(). The first carries an empty patient id,
 * and notification 10000 must stay absent. The second names the logged-in user and must post that
 * notification with the expected title, text and an invite_message content intent.
 */
package com.cysaria.health.misc;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.agora.AgoraAPIOnlySignal;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A doctor's invitation over the IM: the main screen posts a notice; one naming no patient is dropped. */
@RunWith(RobolectricTestRunner.class)
public class InviteNotificationTest {

    @Test
    public void doctorsInvitationIsNotified() throws Exception {
        StandInServer server = start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            addUser(server, "13855550025", "secret25");
            launch(MainActivity.class, logIn("13855550025", "secret25"));
            // The doctor's messages are sent only after the patient's IM client reports it is
            // logged in.
            waitFor("the IM login", () -> AgoraManager.getInstance().isLoggedIn());
            String userId = App.getApp().getLoginInfo().getId(), patientIm = App.getApp().getLoginInfo().getChatId();
            // A separate signalling instance acts as the doctor, logged in as user_doctor_2001.
            AgoraAPIOnlySignal doctorIm = AgoraAPIOnlySignal.getInstance(new ContextWrapper(app), "");
            doctorIm.login2("", "user_doctor_2001", "", 0, "", 5, 1);
            NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

            doctorIm.messageInstantSend(patientIm, 0, invite("", 102), "m1");
            settle();
            // Both checks use notification id 10000, so null here shows the message with no
            // patient id was dropped.
            assertNull(shadowOf(notifications).getNotification(10000));

            doctorIm.messageInstantSend(patientIm, 0, invite(userId, 101), "m2");
            settle();
            Notification posted = shadowOf(notifications).getNotification(10000);
            assertEquals("张明", shadowOf(posted).getContentTitle().toString());
            assertEquals("向你发出家庭医生申请", shadowOf(posted).getContentText().toString());
            // Tapping the notice would fire an intent with the invite_message action.
            assertEquals("invite_message", shadowOf(posted.contentIntent).getSavedIntent().getAction());
        } finally {
            stop(server);
        }
    }

    /** A family-doctor invitation (type 2) from doctor 2001, as the doctors' app sends it. */
    private static String invite(String patientId, int status) {
        // The id "i" plus the status keeps the two test messages distinct. The seventh argument is
        // the patient id, and the last two are status and type 2.
        InviteMessage invite = new InviteMessage("i" + status, "user_doctor_2001", "2001", "张明", "", "g1", patientId, "",
                "", "g2", "", "", System.currentTimeMillis(), status, 2);
        // The message body is the prefix "InviteMessage:" followed by the Gson JSON of the invite.
        return "InviteMessage:" + new Gson().toJson(invite);
    }
}
