// Stand-in for status-bar-compat's StatusBarCompat (com.githang, JCenter only): colours the window's
// status bar (API 21 and up).
package com.githang.statusbar;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class StatusBarCompat {

    public static void setStatusBarColor(Activity activity, int color) {
        // Below API 21 this stub leaves the bar untouched, unlike the library, which also tints it
        // on API 19.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
