/*
 * Plays the doctor's side of video calls against the app. A Doctor built on the server sends
 * invites through its signal client, joins and leaves channels through its rtc client, and
 * collects what it hears in answers. Each invite makes the app start CallActivity; the test takes
 * that intent with nextIntent, builds the activity itself through a Robolectric controller, and
 * drives it by view ids. A non-empty timer text is the sign that the patient has joined the
 * channel. Every test closes the server and the doctor in a finally block, even when the doctor
 * was never built.
 */
package com.cysaria.health.family;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cysaria.agoraio.AppResources;
import com.cysaria.agoraio.ui.activities.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.FamilyDoctorOperations;
import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static com.cysaria.health.family.FamilyStandIn.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A doctor calls: the call screen opens over the main screen; picked up, it joins the channel with
 * the server's key, mutes, switches camera and hangs up (the doctor hears it); a second call ends
 * when the doctor hangs up; a third is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {

    @Test
    public void answerThenRefuse() throws Exception {
        StandInServer server = start();
        // Declared outside the try so that finally can pass it to close; it stays null if the main
        // screen setup throws first.
        Doctor doctor = null;
        try {
            mainScreen(server, "1505");
            // The invite targets the chat account of the patient user 1505; each test repeats this
            // lookup for its own user.
            String me = FamilyDoctorOperations.chatAccount(server, "1505", "health_user");
            doctor = new Doctor(server, DOCTOR);

            // The extra's realName becomes the call screen's title, as the following assertion
            // shows with "来自张明的呼叫".
            doctor.signal.channelInviteUser2("call-1", me, "{\"realName\":\"张明\"}");
            // The invite only started an intent; building from nextIntent and calling setup takes
            // the screen through create, start and resume.
            ActivityController<CallActivity> first = Robolectric.buildActivity(CallActivity.class, nextIntent(CallActivity.class)).setup();
            CallActivity call = first.get();
            assertEquals("来自张明的呼叫", ((TextView) call.findViewById(AppResources.ViewIds.meet_title)).getText().toString());
            click(call, AppResources.ViewIds.call_in_pickup);
            // joined: the call's timer runs
            waitFor("the call joined", () -> ((TextView) call.findViewById(AppResources.ViewIds.tv_tictak)).getText().length() > 0);
            assertTrue(doctor.answers.contains("accepted call-1"));
            // After pickup the server holds a channel key for call-1, and the doctor joins with
            // that same key, so both sides share the channel.
            assertNotNull(FamilyDoctorOperations.channelKey(server, "call-1"));
            doctor.rtc.joinChannel(FamilyDoctorOperations.channelKey(server, "call-1"), "call-1", null, 0);
            click(call, AppResources.ViewIds.call_mute_button);
            // The mute control is a CheckBox, and one click leaves it checked.
            assertTrue(((CheckBox) call.findViewById(AppResources.ViewIds.call_mute_button)).isChecked());
            click(call, AppResources.ViewIds.call_switch_camera);
            tap(call.getWindow().getDecorView(), "挂断", describe(call));
            waitFor("the call ended", call::isFinishing);
            // The finished screen is taken to destroyed before the next invite, so it never runs
            // alongside the second call.
            first.pause().stop().destroy();
            // Among the doctor's answers, "offline 0" is how the patient's hang-up shows on the
            // doctor's side.
            assertTrue(doctor.answers.contains("offline 0"));
            doctor.rtc.leaveChannel();

            // the doctor hangs up: the patient's call ends
            doctor.signal.channelInviteUser2("call-2", me, "{\"realName\":\"张明\"}");
            ActivityController<CallActivity> second = Robolectric.buildActivity(CallActivity.class, nextIntent(CallActivity.class)).setup();
            click(second.get(), AppResources.ViewIds.call_in_pickup);
            waitFor("the second call joined", () -> ((TextView) second.get().findViewById(AppResources.ViewIds.tv_tictak)).getText().length() > 0);
            doctor.rtc.joinChannel(FamilyDoctorOperations.channelKey(server, "call-2"), "call-2", null, 0);
            // Here only the doctor leaves; the patient's screen must finish by itself and show the
            // "对方结束通话" toast.
            doctor.rtc.leaveChannel();
            waitFor("the call ended by the doctor", second.get()::isFinishing);
            assertEquals("对方结束通话", toast());
            second.pause().stop().destroy();

            doctor.signal.channelInviteUser2("call-3", me, "{\"realName\":\"张明\"}");
            ActivityController<CallActivity> third = Robolectric.buildActivity(CallActivity.class, nextIntent(CallActivity.class)).setup();
            // Hanging up before pickup refuses the call: the screen is finishing at once, without
            // a wait, and the doctor receives "refused call-3" with status 0.
            click(third.get(), AppResources.ViewIds.call_in_hangup);
            assertTrue(third.get().isFinishing());
            assertTrue(doctor.answers.contains("refused call-3 {\"status\":0}"));
            third.pause().stop().destroy();
        } finally {
            // Runs even after a failed assertion, so a test never leaves the server or the
            // doctor's clients behind.
            close(server, doctor);
        }
    }

    @Test
    public void callSetUpOnceTheMicrophoneIsGranted() throws Exception {
        StandInServer server = start();
        Doctor doctor = null;
        try {
            mainScreen(server, "1507");
            doctor = new Doctor(server, DOCTOR);
            doctor.signal.channelInviteUser2("call-5", FamilyDoctorOperations.chatAccount(server, "1507", "health_user"), "{\"realName\":\"张明\"}");
            // camera and storage are held; the microphone is asked for, and the user grants it
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
            ActivityController<CallActivity> controller = Robolectric.buildActivity(CallActivity.class, nextIntent(CallActivity.class)).setup();
            CallActivity call = controller.get();
            // The screen's most recent permission request must name the microphone first.
            assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(call).getLastRequestedPermission().requestedPermissions[0]);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
            // Robolectric records a permission request but never answers it, so the grant is
            // applied and the result callback is invoked by hand with PERMISSION_GRANTED.
            call.onRequestPermissionsResult(22, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{PackageManager.PERMISSION_GRANTED});
            // The caller's title is checked only after the callback, that is, once setup has run
            // with the microphone granted.
            assertEquals("来自张明的呼叫", ((TextView) call.findViewById(AppResources.ViewIds.meet_title)).getText().toString());
            click(call, AppResources.ViewIds.call_in_hangup);
            controller.pause().stop().destroy();
        } finally {
            close(server, doctor);
        }
    }

    @Test
    public void inviteWithEmptyExtra() throws Exception {
        StandInServer server = start();
        Doctor doctor = null;
        try {
            mainScreen(server, "1506");
            doctor = new Doctor(server, DOCTOR);
            // an empty extra, as CallActivity sends without a login user: the call screen still opens, with no caller name
            doctor.signal.channelInviteUser2("call-4", FamilyDoctorOperations.chatAccount(server, "1506", "health_user"), "");
            // No CallActivity is built here; only the started intent is checked, and its
            // caller_name is the empty string when the extra is empty.
            assertEquals("", nextIntent(CallActivity.class).getStringExtra("caller_name"));
        } finally {
            close(server, doctor);
        }
    }
}
