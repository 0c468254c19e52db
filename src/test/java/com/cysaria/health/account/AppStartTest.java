/*
 * Drives SplashActivity against a StandInServer that setUp starts and tearDown stops, so each test
 * gets its own server and an IM logout at the end. The first test saves an account through
 * PrefsStore before the splash is built, then follows the countdown by advancing the main looper's
 * clock. The second adds a release record and expects the splash to send the user to the update
 * screen.
 */
package com.cysaria.health.account;

import android.os.Looper;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.SplashActivity;
import com.cysaria.health.ui.activity.UpdateVersionActivity;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** App start: the splash logs in again with the saved account and checks the version. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = start();
    }

    @After
    public void tearDown() {
        stop(server);
    }

    @Test
    public void savedAccountLogsInAgainAndOpensTheMainScreen() throws Exception {
        // The saved login copies the server record's id and chatId but keeps the plain password,
        // while the server holds its md5.
        Xml user = addUser(server, "13811112222", "pw123456");
        HealthUser saved = new HealthUser();
        saved.setMobile("13811112222");
        saved.setId(user.get("id"));
        saved.setChatId(user.get("chatId"));
        saved.setPassword("pw123456");
        PrefsStore.saveLogin(saved);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The server logs one line per SOAP call; the splash has logged in again once this line
        // appears.
        waitFor("the login with the saved account", () -> count(server, "soap pal login") > 0);
        settle();
        // After one second of looper time the countdown label must begin with the expected prefix;
        // four more seconds end the countdown and start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) splash.findViewById(R.id.tv_time)).getText().toString().startsWith("跳过"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        nextIntent(MainActivity.class);
        assertEquals(user.get("id"), App.getApp().getLoginInfo().getId());
    }

    @Test
    public void newMajorOrMinorVersionLeadsToTheUpdateScreen() throws Exception {
        // A release newer than the app's own, with a description the update screen must show.
        server.table("release").add(new Xml("release").set("version", "1.1.0").set("versionDesc", "新版本说明").set("attachmentId", "1"));
        Robolectric.buildActivity(SplashActivity.class).setup();
        UpdateVersionActivity update = next(UpdateVersionActivity.class);
        waitFor("the new version's description", () -> describe(update).contains("新版本说明"));
        // The app keeps the release version in its extras map.
        assertEquals("1.1.0", App.getApp().getExtras().get("version"));
    }
}
