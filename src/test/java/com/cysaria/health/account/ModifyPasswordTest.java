/*
 * Logs a user in, opens the settings screen, and finds and taps the change-password entry and
 * confirm button by their text. Then checks that the server record now holds the md5 of the new
 * password.
 */
package com.cysaria.health.account;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.ui.activity.ModifyPasswordActivity;
import com.cysaria.health.ui.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;

/** Change the password from the settings screen of a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordTest {

    @Test
    public void oldPasswordIsReplaced() throws Exception {
        StandInServer server = start();
        try {
            Xml user = addUser(server, "13855556666", "oldpass1");
            // logIn leaves the app logged in; the intent it returns is not needed here.
            logIn("13855556666", "oldpass1");
            SettingsActivity settings = launch(SettingsActivity.class, new Intent());
            // Finds the entry by its text and taps it as a finger would; describe lists the screen
            // for the failure message.
            tap(settings.getWindow().getDecorView(), "修改密码", describe(settings));
            ModifyPasswordActivity modify = next(ModifyPasswordActivity.class);
            type(modify, R.id.et_old, "oldpass1");
            type(modify, R.id.et_new, "newpass2");
            type(modify, R.id.et_confirm, "newpass2");
            tap(modify.getWindow().getDecorView(), "确认修改", describe(modify));
            waitFor("the change", modify::isFinishing);
            // user is the object addUser put into the server's user table, so this reads the
            // password the server now holds.
            assertEquals(Md5Util.md5("newpass2"), user.get("password"));
        } finally {
            stop(server);
        }
    }
}
