/*
 * Holds the shared setup for the doctor tests. startLoggedIn starts the server, launches the app,
 * adds a user and logs in. It leaves the login's intent in the static mainIntent, so it must run
 * before any test reads that field. tapRow and tapText find a view by its exact text in a view
 * tree and click it. tapRow matches only text inside a RecyclerView and then climbs to a clickable
 * ancestor. tapText clicks the first shown matching text view itself.
 */
package com.cysaria.health.doctor;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.ui.activity.DoctorDetailActivity;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.server.StandInServer;
import standin.server.Xml;

import static com.cysaria.health.account.StandInApp.addUser;
import static com.cysaria.health.account.StandInApp.launchApp;
import static com.cysaria.health.account.StandInApp.logIn;
import static com.cysaria.health.account.StandInApp.start;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The doctor tests' start: the stand-in server and a logged-in patient; rows are tapped by their text. */
final class DoctorStandIn {

    private DoctorStandIn() {
    }

    /** The main screen as the login opens it. */
    static Intent mainIntent;

    /** The server and a logged-in user; with identity, the real name, sex and birthday a doctor needs. */
    static StandInServer startLoggedIn(boolean identity) throws Exception {
        StandInServer server = start();
        launchApp();
        Xml user = addUser(server, "13855556666", "secret123");
        // Identity fields are set on the user record after it is added but before login. Without
        // them, FindDoctorTest shows that tapping a doctor sends the user to the profile screen.
        if (identity) user.set("realName", "周小明").set("sex", 1).set("birthday", "1985-03-01T00:00:00.000+08:00");
        // mainIntent is overwritten by every call, so it always holds the latest login's intent.
        mainIntent = logIn("13855556666", "secret123");
        return server;
    }

    /** The detail screen's intent as a doctor list sends it. */
    static Intent detailIntent(String doctorId) {
        // The id is passed under the extra key doctor, the same key the search screen's row sends.
        return new Intent(RuntimeEnvironment.getApplication(), DoctorDetailActivity.class).putExtra("doctor", doctorId);
    }

    /** Taps the row of a list (a RecyclerView's item) that shows this text. */
    static void tapRow(View root, String text) {
        // a frame passes first, so the list shows what it was last given
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // The search starts outside any list, so a matching label elsewhere on the screen is never
        // returned. The loop below then walks up from the matched text to the first clickable
        // view, usually the list item.
        View row = find(root, text, false);
        if (row == null) fail("no row shows " + text);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
    }

    private static View find(View view, String text, boolean inList) {
        // A view that is not visible is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (inList && view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Once set, inList stays true for every depth below a RecyclerView, not just its
                // direct children.
                View found = find(((ViewGroup) view).getChildAt(i), text, inList || view instanceof RecyclerView);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first shown view that shows exactly this text. */
    static boolean tapText(View view, String text) {
        // Matching is exact, so a longer label or one with extra spaces does not count.
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            // If the match has no click listener, performClick returns false and the parent's loop
            // goes on to later views.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tapText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        // False means no shown view with this text took the click; FindDoctorTest asserts on that
        // result.
        return false;
    }
}
