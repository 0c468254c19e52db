/*
 * Screen size values computed once when the class loads, plus dp/px converters that read the
 * density from the application context's resources on every call.
 */
package com.cysaria.health.data;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.cysaria.health.app.App;

public class DisplayUtils {
    public static int widthDp;
    public static int heightDp;
    public static float density;

    public static int widthDpi;
    public static int heightDpi;
    public static int smallestWidthDp;
    public static int screenWidth;

    // Nothing set these fields; they are read from the display's metrics when the class loads.
    static {
        // Resources.getSystem() needs no Context, so this block can run before the application
        // context exists.
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        density = metrics.density;
        screenWidth = metrics.widthPixels;
        // Pixels divided by density give dp, truncated: 1080 px at density 3.0 gives 360.
        widthDp = (int) (metrics.widthPixels / density);
        heightDp = (int) (metrics.heightPixels / density);
    }

    public static int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest value: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px. pxToDp rounds the same way.
        return (int) (dp * density + 0.5f);
    }

    public static Context getContext() {
        return App.getAppContext();
    }

    public static int pxToDp(int px) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }

    public static Resources getResources() {
        return getContext().getResources();
    }
}
