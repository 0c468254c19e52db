/*
 * Logs a user in through the real login screen, builds the main screen from the intent that
 * produces, and logs out from settings. The main screen started again is handed to the existing
 * instance, which must then open the login screen, clear the saved login and empty the in-memory
 * user.
 */
package com.cysaria.health.account;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Log out from the settings screen: the main screen drops the session and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Test
    public void confirmedLogoutClearsTheSession() throws Exception {
        StandInServer server = start();
        try {
            addUser(server, "13866667777", "secret99");
            // logIn hands back the intent the login screen started, so the main screen is built
            // already logged in.
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, logIn("13866667777", "secret99")).setup();
            settle();
            SettingsActivity settings = launch(SettingsActivity.class, new Intent());
            // The logout control has the id bt_cancel; the confirm button is in the dialog it
            // opens.
            click(settings, R.id.bt_cancel);
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
            // The main screen started again is delivered to the existing instance as a new intent,
            // and that is where the session is dropped.
            main.newIntent(nextIntent(MainActivity.class));

            nextIntent(LoginActivity.class);
            assertNull(PrefsStore.getLogin(RuntimeEnvironment.getApplication()));
            // A null id prints as "null", so both a null id and an empty one pass.
            assertEquals("", String.valueOf(App.getApp().getLoginInfo().getId()).replace("null", ""));
        } finally {
            stop(server);
        }
    }
}
