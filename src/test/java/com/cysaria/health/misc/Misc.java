/*
 * Holds label-based tap helpers shared by this package's tests, passing each call through to
 * StandInApp.tap.
 */
package com.cysaria.health.misc;

import android.app.Activity;
import android.view.View;

import com.cysaria.health.account.StandInApp;

/** Shared steps of the tests in this package. */
final class Misc {

    private Misc() {
    }

    /** Clicks the clickable view that holds this text, as a finger would. */
    static void tap(Activity activity, String text) {
        // Uses the activity's decor view as the root and its description as the shown text.
        StandInApp.tap(activity.getWindow().getDecorView(), text, StandInApp.describe(activity));
    }

    /**
     * For roots that are not an activity window, such as a popup menu's content view.
     */
    static void tap(View root, String text, String shown) {
        StandInApp.tap(root, text, shown);
    }
}
