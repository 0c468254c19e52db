package com.cysaria.health.consult;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.dao.ConsultationMessageService;
import com.cysaria.health.ui.activity.ConsultationCommentListActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import io.agora.AgoraAPIOnlySignal;
import standin.server.ConsultationOperations;
import standin.server.FamilyDoctorOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The consultation inbox: while the app is in the background the doctor writes in a running
 * consultation and tells the app over the IM; the main screen posts a notice and, back in front,
 * badges the message tab, whose row opens the chat and is then read.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultationInboxTest {

    @Test
    public void doctorsMessageIsNotifiedBadgedAndReadInTheChat() throws Exception {
        // The finally block stops this server and logs the app's IM out, so later tests can reuse
        // the accounts.
        StandInServer server = Consult.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // The returned id is the consultation request id; doctorWrites uses it for the
            // comment, the process lookup and the notice.
            String id = Consult.book("膝盖疼", 30f);
            ConsultationOperations.accept(server, id);
            // The controller is kept so the same MainActivity can be paused, stopped, restarted
            // and resumed later instead of being rebuilt.
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
            MainActivity main = controller.get();
            // The patient's IM session must be logged in before the screen is stopped, or the
            // doctor's notice would reach no one.
            waitFor("the IM login", () -> AgoraManager.getInstance().isLoggedIn());
            // Stopped here, the main screen takes the first message while in the background; that
            // is the case that posts notification 10001.
            controller.pause().stop();

            doctorWrites(server, id, "请拍一张膝盖的照片");
            Notification posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(10001);
            // The notification's title is the notice's consultation title, "膝盖疼", which
            // doctorWrites passes in.
            assertEquals("膝盖疼", shadowOf(posted).getContentTitle().toString());

            controller.start().resume();
            click(main, R.id.rl_tab_doctor);
            waitFor("the inbox", () -> describe(main).contains("[张明医生]"));
            // The badge shows 1 for the single message that arrived while the screen was stopped.
            assertEquals("1", ((TextView) main.findViewById(R.id.unread_family_number)).getText().toString());
            // a second message, arriving while the main screen shows, is counted at once
            doctorWrites(server, id, "明天来复诊");
            // This notice comes in over the IM while the screen is resumed, so the badge is polled
            // until it reads 2, not read at once.
            waitFor("the badge to count it", () -> "2".equals(((TextView) main.findViewById(R.id.unread_family_number)).getText().toString()));
            Consult.tap(main, "张明医生");
            ConsultationCommentListActivity chat = next(ConsultationCommentListActivity.class);
            waitFor("the doctor's message", () -> describe(chat).contains("[请拍一张膝盖的照片]"));
            // Finishing the chat and then pausing and resuming the main screen makes it refresh
            // the badge, which should then be hidden.
            chat.finish();
            controller.pause().resume();
            waitFor("the badge to go", () -> main.findViewById(R.id.rl_unread_msg_family).getVisibility() != View.VISIBLE);
            // the inbox keeps the conversation, read
            settle();
            // A new ConsultationMessageService reads the stored row directly, after settle() has
            // let pending writes finish.
            ConsultationMessage kept = new ConsultationMessageService().getConsultationMessage(id);
            assertNotNull(kept);
            assertEquals(0, kept.getUnreadCount());
        } finally {
            stop(server);
        }
    }

    /** The doctors' program: a message in the consultation, announced over the IM. */
    private static void doctorWrites(StandInServer server, String id, String text) throws Exception {
        // The comment is stored on the server before the IM notice goes out, so the chat can load
        // it when it opens.
        ConsultationOperations.doctorComment(server, id, text);
        String userId = App.getApp().getLoginInfo().getId(), patientIm = FamilyDoctorOperations.chatAccount(server, userId, "health_user");
        String doctorAccount = FamilyDoctorOperations.chatAccount(server, Consult.DOCTOR, "user_doctor");
        // A separate IM client instance inside the same process plays the doctor and logs in under
        // the doctor's chat account.
        AgoraAPIOnlySignal doctorIm = AgoraAPIOnlySignal.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication()), "");
        doctorIm.login2("", doctorAccount, "", 0, "", 5, 1);
        // The notice carries the consultation's process id, looked up by its request id; its title
        // "膝盖疼" becomes the notification title.
        ConsultationMessage notice = new ConsultationMessage(id, server.find("consultation_process", "consultationRequestId", id).get("id"),
                "膝盖疼", text, Consult.DOCTOR, doctorAccount, "", "张明",
                userId, patientIm, "周平", "", 11, 1, 0, System.currentTimeMillis());
        // The app is sent the text "ConsultationMessage:" followed by the notice as Gson JSON,
        // addressed to the patient's IM account.
        doctorIm.messageInstantSend(patientIm, 0, "ConsultationMessage:" + new Gson().toJson(notice), text);
        doctorIm.logout();
        // Settling the looper lets the app handle the notice before the caller checks the
        // notification or badge.
        settle();
    }
}
