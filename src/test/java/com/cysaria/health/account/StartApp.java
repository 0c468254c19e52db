/*
 * Drives the whole app on Robolectric against a StandInServer, one screen after another, printing
 * each screen with describe from StandInApp. The single MainActivity controller built after the
 * splash is paused while login and sign-up run. It is then resumed with the intent the login
 * starts, so the same instance shows the user. The LoginActivity that opened sign-up is reused
 * after RegisterActivity finishes. The server is started first and stopped in a finally block, and
 * the test also reads the SMS code and the request log from it.
 */
package com.cysaria.health.account;

import android.content.Intent;
import android.os.Looper;

import com.cysaria.health.R;
import com.cysaria.health.ui.activity.LoginActivity;
import com.cysaria.health.ui.activity.MainActivity;
import com.cysaria.health.ui.activity.RegisterActivity;
import com.cysaria.health.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (mvn -B test -Dtest=StartApp): the stand-in server, then the app from
 * SplashActivity, printing what each screen shows: splash, the main screen and the login screen of
 * a new user, sign-up with the SMS code the server sent, log in, the main screen of the user.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    /**
     * Prints a "== step" header line, then whatever describe gives for the activity.
     */
    private static void show(String step, android.app.Activity activity) {
        System.out.println("== " + step + "\n" + describe(activity));
    }

    @Test
    public void run() throws Exception {
        StandInServer server = start();
        System.out.println("== stand-in server at " + server.baseUrl());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            settle();
            show("splash", splash);
            // Moves the main looper's clock five seconds on, so delayed work posted by the splash
            // runs before MainActivity is built.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, nextIntent(MainActivity.class)).setup();
            settle();
            show("main screen, nobody logged in", main.get());
            click(main.get(), R.id.rl_tab_mine);
            // Paused as when the login screen covers it; later it is resumed with the logged-in
            // intent rather than rebuilt.
            main.pause();

            LoginActivity login = next(LoginActivity.class);
            show("login", login);
            click(login, R.id.tv_register);

            RegisterActivity register = next(RegisterActivity.class);
            String phone = "13812345678", password = "secret123";
            type(register, R.id.edit_phone, phone);
            click(register, R.id.btn_request_identification_code);
            // The code is read back from the server, so nothing is typed until smsCode gives a
            // non-null value for this phone.
            waitFor("the SMS code", () -> smsCode(server, phone) != null);
            System.out.println("== SMS to " + phone + ": " + smsCode(server, phone));
            type(register, R.id.edit_identification, smsCode(server, phone));
            type(register, R.id.edit_password, password);
            type(register, R.id.edit_refer_phone, "13900001111");
            show("sign up", register);
            click(register, R.id.btn_register);
            // The register screen finishing marks the sign-up as done; the toast printed next is
            // the latest one shown.
            waitFor("the sign-up", register::isFinishing);
            System.out.println("== " + toast());

            type(login, R.id.edit_phone, phone);
            type(login, R.id.edit_password, password);
            show("login, filled in", login);
            click(login, R.id.btn_login);
            Intent loggedIn = nextIntent(MainActivity.class);
            // newIntent then resume hands the logged-in intent to the paused MainActivity instead
            // of starting another.
            main.newIntent(loggedIn).resume();
            settle();
            show("main screen of " + phone, main.get());
            click(main.get(), R.id.rl_tab_mine);
            settle();
            show("mine tab", main.get());
            System.out.println("== what the server was asked: " + server.log());
        } finally {
            stop(server);
        }
    }
}
