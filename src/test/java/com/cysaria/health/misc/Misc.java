package com.cysaria.health.misc;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.account.StandInApp;

/** Shared steps of the issue-20 tests. */
final class Misc {

    private Misc() {
    }

    /** Clicks the clickable view that holds this text, as a finger would. */
    static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text, StandInApp.describe(activity));
    }

    static void tap(View root, String text, String shown) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" on " + shown);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
