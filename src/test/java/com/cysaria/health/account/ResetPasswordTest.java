/*
 * Requests a reset code for an existing user, first sends it wrong and then right. The refusal
 * must show the wrong-code toast and close the loading dialog; the right code must finish the
 * screen and leave the md5 of the new password on the server.
 */
package com.cysaria.health.account;

import android.content.Intent;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.ResetPasswordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** A forgotten password, reset from the login screen with the SMS code. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    @Test
    public void smsCodeSetsANewPassword() throws Exception {
        StandInServer server = start();
        try {
            Xml user = addUser(server, "13844445555", "forgot12");
            LoginActivity login = launch(LoginActivity.class, new Intent());
            click(login, R.id.tv_forget);
            ResetPasswordActivity reset = next(ResetPasswordActivity.class);
            type(reset, R.id.edit_phone, "13844445555");
            click(reset, R.id.btn_request_identification_code);
            waitFor("the SMS code", () -> smsCode(server, "13844445555") != null);
            // Prefixing a character makes the code wrong, so the refusal is tested first.
            type(reset, R.id.edit_identification, "x" + smsCode(server, "13844445555"));
            type(reset, R.id.edit_password, "remembered1");
            click(reset, R.id.btn_reset);
            waitFor("the wrong code refused", () -> "验证码错误".equals(toast()));
            assertFalse("the loading dialog is left up", ShadowDialog.getLatestDialog().isShowing());
            // The right code on the same screen then resets the password.
            type(reset, R.id.edit_identification, smsCode(server, "13844445555"));
            click(reset, R.id.btn_reset);
            waitFor("the reset", reset::isFinishing);
            assertEquals(Md5Util.md5("remembered1"), user.get("password"));
        } finally {
            stop(server);
        }
    }
}
