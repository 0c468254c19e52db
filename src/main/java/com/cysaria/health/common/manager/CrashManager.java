/*
 * Installs a process-wide handler for uncaught exceptions. It captures the stack trace, starts the
 * crash activity in a fresh task and kills the current process. The crash activity then reads the
 * same intent through getErrorInfo and getRestartTarget, which use the two extra keys shared with
 * install. It calls restartApplication to relaunch the launcher activity and end its own process.
 */
package com.cysaria.health.common.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Build;
import android.os.Process;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.CrashInfo;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.utils.AppInfo;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 崩溃处理: an uncaught exception opens CrashErrorActivity, which saves the report and restarts
 * the app at its launcher screen.
 */
public class CrashManager {

    private static final String EXTRA_STACK_TRACE = "crash_stack_trace";
    private static final String EXTRA_RESTART_TARGET = "crash_restart_target";

    public static void install(final Application app) {
        // Replaces any previously set default handler, and this handler does not pass the
        // exception on to it.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                throwable.printStackTrace();
                StringWriter trace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(trace));
                Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                // The activity is named by a string, so renaming or moving that class means
                // updating this value.
                Intent intent = new Intent().setClassName(app, "com.cysaria.health.common.ui.activities.CrashErrorActivity");
                intent.putExtra(EXTRA_STACK_TRACE, trace.toString());
                // Without a launcher component no restart target is stored, and getRestartTarget
                // later returns null.
                if (launcher != null && launcher.getComponent() != null) {
                    intent.putExtra(EXTRA_RESTART_TARGET, launcher.getComponent().getClassName());
                }
                // NEW_TASK is required because the start comes from the Application, not from an
                // Activity; CLEAR_TASK drops the crashed task's activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
                Process.killProcess(Process.myPid());
            }
        });
    }

    public static CrashInfo getErrorInfo(Activity activity, Intent intent) {
        User user = GlobalApplication.getInstance().getLoginUser();
        // The report time is the current epoch milliseconds as a string, and the trace is the one
        // install put in the intent.
        return new CrashInfo(user.getId(), user.getNickName(), user.getPhone(), AppInfo.getVersionName(), null,
                String.valueOf(System.currentTimeMillis()), Build.MODEL, intent.getStringExtra(EXTRA_STACK_TRACE), null);
    }

    public static Class<? extends Activity> getRestartTarget(Intent intent) {
        try {
            // A missing extra makes Class.forName throw, and a class that is not an Activity makes
            // asSubclass throw; both are caught and give null.
            return Class.forName(intent.getStringExtra(EXTRA_RESTART_TARGET)).asSubclass(Activity.class);
        } catch (Exception e) {
            return null;
        }
    }

    public static void restartApplication(Activity activity, Class<? extends Activity> target) {
        // A null target only finishes this activity and ends the process, so the app is not
        // relaunched.
        if (target != null) {
            Intent intent = new Intent(activity, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
