/*
 * Types into the login screen's fields and clicks its button, against a server that has the user:
 * first with a wrong password, then with the right one. The wrong try must end in the refusal
 * toast with no loading dialog left up. The right one must start MainActivity marked as logged in,
 * save the login, and prefill the phone number on the next login screen.
 */
package com.cysaria.health.account;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.cysaria.health.R;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Log in on the login screen (as the Mine tab opens it): a wrong password, then the right one. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void wrongPasswordIsRefusedAndTheRightOneOpensTheMainScreen() throws Exception {
        StandInServer server = start();
        try {
            Xml user = addUser(server, "13822223333", "right123");
            LoginActivity login = launch(LoginActivity.class, new Intent());
            type(login, R.id.edit_phone, "13822223333");
            type(login, R.id.edit_password, "wrong123");
            click(login, R.id.btn_login);
            waitFor("the refusal", () -> "账号或者密码错误，请重试".equals(toast()));
            Dialog loading = ShadowDialog.getLatestDialog();
            // getLatestDialog is null if no dialog was ever shown, and that also passes.
            assertTrue(loading == null || !loading.isShowing());

            type(login, R.id.edit_password, "right123");
            click(login, R.id.btn_login);
            Intent main = nextIntent(MainActivity.class);
            // The already_login extra marks that the main screen was opened by a completed login.
            assertTrue(main.getBooleanExtra("already_login", false));
            // The saved login carries the id the server record got in addUser.
            assertEquals(user.get("id"), PrefsStore.getLogin(RuntimeEnvironment.getApplication()).getUserId());
            // remembered: the next login screen comes filled in
            LoginActivity again = launch(LoginActivity.class, new Intent());
            assertEquals("13822223333", ((EditText) again.findViewById(R.id.edit_phone)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so neither the server nor the IM session leaks
            // into the next test.
            stop(server);
        }
    }
}
