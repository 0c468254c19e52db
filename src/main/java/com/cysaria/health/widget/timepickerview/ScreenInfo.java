/*
 * Reads the height in pixels of the activity's default display, once, at construction.
 */
package com.cysaria.health.widget.timepickerview;

import android.app.Activity;
import android.util.DisplayMetrics;

/** The activity's display size in pixels. */
public class ScreenInfo {

    private final int height;

    public ScreenInfo(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Only heightPixels is kept; a later rotation or resize is not reflected in getHeight.
        height = metrics.heightPixels;
    }

    public int getHeight() {
        return height;
    }
}
