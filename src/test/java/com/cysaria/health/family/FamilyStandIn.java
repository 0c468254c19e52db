/*
 * Sets up the family-doctor tests. mainScreen logs a fresh patient in and opens the main screen
 * once the app's IM session is up. Doctor plays the other end on its own Agora signalling and
 * video instances. Doctor records every instant message and call answer it receives into lists
 * that tests poll. It can also build invite messages and send them with the same "InviteMessage:"
 * JSON framing that the app parses. The order of calls is mainScreen first, then one or more
 * Doctor objects, and finally close, which logs the doctor out and stops the server.
 */
package com.cysaria.health.family;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.view.ViewGroup;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.app.App;
import com.cysaria.health.account.StandInApp;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.dao.LocalDatabaseManager;
import com.cysaria.health.ui.activity.MainActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.agora.AgoraAPIOnlySignal;
import io.agora.NativeAgoraAPI;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import standin.server.FamilyDoctorOperations;
import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.addUser;
import static com.cysaria.health.account.StandInApp.logIn;
import static com.cysaria.health.account.StandInApp.waitFor;

/** The family-doctor tests' start: a patient on the main screen with the IM up, and a doctor on the IM. */
final class FamilyStandIn {

    /** 张明 and 李华 of the seed. */
    static final String DOCTOR = "2001", DOCTOR2 = "2002";

    private FamilyStandIn() {
    }

    /**
     * Logs a patient in (an id of its own, so no IM account of an earlier test in this JVM is
     * taken over) and opens the main screen once the IM is logged in.
     */
    static ActivityController<MainActivity> mainScreen(StandInServer server, String userId) throws Exception {
        // The mobile number is built from the id; for example, id "1504" gives "13700001504".
        String mobile = "1370000" + userId;
        // The id is pinned to the one given, so the server derives this test's chat account from
        // it.
        addUser(server, mobile, "family123").set("id", userId).set("realName", "周小明");
        StandInApp.launchApp();
        // AgoraManager and the local DB are process-wide: what an earlier test left is dropped, as a logout would.
        AgoraManager.getInstance().logout();
        Intent loggedIn = logIn(mobile, "family123");
        // Login completes asynchronously, so the test waits until the app reports this user's id.
        waitFor("the login", () -> userId.equals(App.getApp().getLoginInfo().getId()));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, loggedIn);
        // The local database is dropped after the login and before the main screen is set up.
        LocalDatabaseManager.getInstance().destroy();
        main.setup();
        try {
            waitFor("the IM login", () -> AgoraManager.getInstance().isLoggedIn());
        } catch (AssertionError e) {
            // Adds the server's request log to the failure message, so that a missed IM login
            // shows what the app asked for.
            throw new AssertionError(e.getMessage() + "; the server was asked: " + server.log());
        }
        return main;
    }

    /** The doctor's side of the IM and the video call, on its own instances of the SDKs. */
    static final class Doctor extends NativeAgoraAPI.CallBack {
        /**
         * Uses a separate signalling instance named "doctor" on its own context wrapper, apart
         * from the patient's instance.
         */
        final AgoraAPIOnlySignal signal = AgoraAPIOnlySignal.getInstance(new ContextWrapper(RuntimeEnvironment.getApplication()), "doctor");
        /**
         * SDK callbacks may add to these lists while the test thread polls them in waitFor, so
         * copy-on-write lists are used for both.
         */
        final List<String> messages = new CopyOnWriteArrayList<>();
        final List<String> answers = new CopyOnWriteArrayList<>();
        /** The doctor's video engine; it hears who leaves the channel. */
        final RtcEngine rtc = RtcEngine.create(new ContextWrapper(RuntimeEnvironment.getApplication()), "doctor", new IRtcEngineEventHandler() {
            @Override
            public void onUserOffline(int uid, int reason) {
                // Recorded as "offline " followed by the reason the engine reports.
                answers.add("offline " + reason);
            }
        });
        final String id, account;

        Doctor(StandInServer server, String id) {
            this.id = id;
            // The server gives the chat account for this doctor id under the "user_doctor" kind.
            account = FamilyDoctorOperations.chatAccount(server, id, "user_doctor");
            // The callback is set before login, so no message or answer that arrives right after
            // login is lost.
            signal.callbackSet(this);
            signal.login2("doctor", account, "", 0, "", 5, 1);
        }

        /** The invite messages the doctor received, as the app sent them. */
        InviteMessage lastInvite() {
            // Takes the newest message and parses everything after its first colon. For example,
            // "InviteMessage:{...}" yields "{...}". Call it only after at least one message has
            // arrived.
            String last = messages.get(messages.size() - 1);
            return new Gson().fromJson(last.substring(last.indexOf(':') + 1), InviteMessage.class);
        }

        /** Sends an invite message as the doctor's app would: "InviteMessage:" and its JSON. */
        void send(String patientAccount, InviteMessage message) {
            // Sends to the patient's chat account, framed so the app can tell this message type
            // apart from "ConsultationMessage:".
            signal.messageInstantSend(patientAccount, 0, "InviteMessage:" + new Gson().toJson(message), "");
        }

        /**
         * Builds an invite from this doctor to the patient. The doctor name depends on the id:
         * DOCTOR gets the first seed name, and any other id gets the second.
         */
        InviteMessage invite(String patientId, String patientAccount, int type, int status) {
            InviteMessage message = new InviteMessage();
            message.setDoctorID(id);
            message.setDoctorName(DOCTOR.equals(id) ? "张明" : "李华");
            message.setDoctorChatID(account);
            message.setPatientID(patientId);
            message.setPatientChatID(patientAccount);
            message.setType(type);
            message.setStatus(status);
            // Stamped with the current time on each build.
            message.setTime(System.currentTimeMillis());
            return message;
        }

        @Override
        public void onMessageInstantReceive(String account, int uid, String msg) {
            // Every instant message is kept as received, including the "InviteMessage:" prefix.
            messages.add(msg);
        }

        @Override
        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
            // Answers are recorded as plain strings, so tests can match them by prefix and
            // channel.
            answers.add("accepted " + channelID);
        }

        @Override
        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
            answers.add("refused " + channelID + " " + extra);
        }

        @Override
        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
            answers.add("ended " + channelID);
        }

        void logout() {
            // The video channel is left before the signalling logout.
            rtc.leaveChannel();
            signal.logout();
        }
    }

    /** Confirms a dialog whose whole content is its confirm action (DeleteDialog). */
    static void confirm(Dialog dialog) {
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
    }

    static void close(StandInServer server, Doctor doctor) {
        // A null doctor is allowed, so the caller's finally block works even when the test fails
        // before a doctor exists.
        if (doctor != null) doctor.logout();
        StandInApp.stop(server);
    }
}
