/*
 * Reaches the sign-up screen from the login screen. It requests a code for a badly formed number,
 * which must be refused without any SMS being sent, then for a valid one. It reads the code from
 * the server's sms table, fills the form and toggles the password visibility. The server must end
 * up with the user, the md5 password and the referral phone.
 */
package com.cysaria.health.account;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import com.cysaria.health.R;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Sign up from the login screen: an invalid phone number, then the SMS code and the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void invalidPhoneIsRefusedThenTheSmsCodeRegistersTheAccount() throws Exception {
        StandInServer server = start();
        try {
            LoginActivity login = launch(LoginActivity.class, new Intent());
            click(login, R.id.tv_register);
            RegisterActivity register = next(RegisterActivity.class);

            // An 11-digit number the app's format check refuses; no SMS record may appear for it.
            type(register, R.id.edit_phone, "12345678901");
            click(register, R.id.btn_request_identification_code);
            assertEquals("手机号码格式有误, 请重新输入", toast());
            // Settling first gives any stray request time to reach the server before the null
            // check.
            settle();
            assertNull(smsCode(server, "12345678901"));

            type(register, R.id.edit_phone, "13833334444");
            click(register, R.id.btn_request_identification_code);
            waitFor("the SMS code", () -> smsCode(server, "13833334444") != null);
            // Takes the code from the server's sms table, as the phone would receive it.
            type(register, R.id.edit_identification, smsCode(server, "13833334444"));
            type(register, R.id.edit_password, "newpass1");
            // Finds the password visibility toggle by its text; the input type must then show the
            // password.
            tap(register.getWindow().getDecorView(), "显示密码", describe(register));
            assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, ((EditText) register.findViewById(R.id.edit_password)).getInputType());
            // A referral phone, which must land in the user's referral field.
            type(register, R.id.edit_refer_phone, "13900001111");
            click(register, R.id.btn_register);
            waitFor("the sign-up", register::isFinishing);

            // The app sent the md5 of the password, and the server stores that value.
            Xml user = server.find("user", "mobile", "13833334444");
            assertNotNull(user);
            assertEquals(Md5Util.md5("newpass1"), user.get("password"));
            assertEquals("13900001111", user.get("referral"));
        } finally {
            stop(server);
        }
    }
}
