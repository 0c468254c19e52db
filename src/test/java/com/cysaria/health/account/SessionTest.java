/*
 * Builds a logged-in main screen and records how many SOAP login and IM-account calls the server
 * has logged. Sending the doctor_re_login broadcast must raise both counts and log the IM in under
 * the user's chatId. Then it adds a newer release, dates the last check three hours back and
 * pauses and resumes the main screen, which must put the new version into the app's extras.
 */
package com.cysaria.health.account;

import android.content.Context;
import android.content.Intent;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.app.App;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;

/**
 * Keeping the session: the main screen's re-login receiver logs in again in the background (and
 * the IM with it), and a resume two hours after the last check looks for a new version.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

    @Test
    public void reLoginBroadcastAndTwoHourCheck() throws Exception {
        StandInServer server = start();
        try {
            Xml user = addUser(server, "13877778888", "keepme11");
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn("13877778888", "keepme11")).setup();
            settle();
            // Baseline counts, so the waits below see only calls made after the broadcast.
            final int logins = count(server, "soap pal login"), imLogins = count(server, "soap common queryByCode");

            RuntimeEnvironment.getApplication().sendBroadcast(new Intent("doctor_re_login"));
            waitFor("the background login", () -> count(server, "soap pal login") > logins);
            waitFor("the IM account", () -> count(server, "soap common queryByCode") > imLogins);
            waitFor("the IM login", () -> AgoraManager.getInstance().isLoggedIn());
            // The IM account is the user's chatId, stored in the Demo preferences.
            assertEquals(user.get("chatId"), RuntimeEnvironment.getApplication()
                    .getSharedPreferences("Demo", Context.MODE_PRIVATE).getString("account", null));

            server.table("release").add(new Xml("release").set("version", "1.0.1").set("versionDesc", "").set("attachmentId", "1"));
            // Clearing extras makes the new version's arrival observable.
            App.getApp().setExtras(null);
            // A last check three hours back is more than the two-hour gap, so the resume must
            // check again.
            RuntimeEnvironment.getApplication().getSharedPreferences("save_time", Context.MODE_PRIVATE).edit()
                    .putLong("time", System.currentTimeMillis() - 3 * 60 * 60 * 1000L).commit();
            main.pause().resume();
            waitFor("the version check", () -> App.getApp().getExtras() != null && "1.0.1".equals(App.getApp().getExtras().get("version")));
        } finally {
            stop(server);
        }
    }
}
