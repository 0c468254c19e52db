/*
 * Feeds an exception straight to the installed default uncaught-exception handler, then follows
 * the crash screen it leads to. The test polls the single file in the cache's crashLog folder
 * until it holds both the exception message and a "UserId" field. It then checks the countdown
 * text and advances the main looper's clock past five seconds, expecting the splash screen to be
 * started and the crash screen to be finishing.
 */
package com.cysaria.health.misc;

import android.os.Looper;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.common.ui.activities.CrashErrorActivity;
import com.cysaria.health.common.utils.FileUtil;
import com.cysaria.health.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import standin.server.StandInServer;

import static com.cysaria.health.account.StandInApp.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An uncaught exception: the crash screen writes the crash log and restarts the app after five seconds. */
@RunWith(RobolectricTestRunner.class)
public class CrashTest {

    @Test
    public void crashIsLoggedAndTheAppRestarts() throws Exception {
        StandInServer server = start();
        try {
            addUser(server, "13855550026", "secret26");
            // The user is logged in first so the crash log has a user to record.
            logIn("13855550026", "secret26");
            // The handler is called directly on this thread, not thrown, so the test keeps running
            // after the crash.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom in test"));

            CrashErrorActivity crash = next(CrashErrorActivity.class);
            File logs = new File(FileUtil.getCacheDirectory(RuntimeEnvironment.getApplication()), "crashLog");
            waitFor("the crash log with the exception and the user", () -> {
                File[] files = logs.listFiles();
                // Anything other than exactly one log file yields an empty string, so the wait
                // keeps polling.
                String log = files == null || files.length != 1 ? "" : new String(Files.readAllBytes(files[0].toPath()), "UTF-8");
                return log.contains("boom in test") && log.contains("\"UserId\"");
            });
            assertEquals("(程序意外崩溃) 自动重启程序将在5秒后...",
                    ((TextView) crash.findViewById(R.id.tv_auto_restart_app)).getText().toString());

            // Six seconds is one second past the five-second countdown, enough for the restart to
            // fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            nextIntent(SplashActivity.class);
            assertTrue(crash.isFinishing());
        } finally {
            stop(server);
        }
    }
}
