package com.cysaria.health.drug;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.app.App;
import com.cysaria.health.drug.common.entity.Medication;

import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import standin.server.StandInServer;
import standin.server.Xml;

import static org.robolectric.Shadows.shadowOf;

/** Orders' test helpers: the user's saved address on the server, drugs to order, and handing a picked result back. */
final class OrderStandIn {

    private OrderStandIn() {
    }

    static String userId() {
        return App.getApp().getLoginUser().getId();
    }

    /** An address the user saved earlier (regions as the app writes them: code + "health:" + name). */
    static Xml savedAddress(StandInServer server, String name) {
        // The id comes from server.newId, so each call adds a new row. Tests hand that id to
        // MedicationCache as the default address.
        Xml info = new Xml("info").set("id", server.newId()).set("userId", userId()).set("town", name)
                .set("mobile", "13800138000").set("province", "440000health:广东省").set("city", "440100health:广州市")
                .set("district", "440106health:天河区").set("address", "天河路1号");
        // The table is changed while holding the server's lock, the same monitor that other code
        // synchronizing on the server uses.
        synchronized (server) {
            server.table("receiving_info").add(info);
        }
        return info;
    }

    static ArrayList<Medication> drugs(String goodsId, String name, int quantity) {
        // Only the id, name and quantity are set; a caller that needs a price sets it on the
        // returned element.
        Medication medication = new Medication();
        medication.setDrugID(goodsId);
        medication.setDrugName(name);
        medication.setQuantity(quantity);
        ArrayList<Medication> list = new ArrayList<>();
        list.add(medication);
        return list;
    }

    /** The texts a view shows (its visible text views), in layout order. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Any view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each non-empty text becomes " [text]". A view showing 32.0, for example, adds "
            // [32.0]", which is why tests search for "[" + value + "]".
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** The view showing this text under root, or null. */
    static View find(View root, String text) {
        // Delegates to StandInApp.find under the same root; this class adds no matching rules of
        // its own.
        return StandInApp.find(root, text);
    }

    /** Taps what shows this text under root (or what holds it), as a finger would. */
    static void tap(View root, String text) {
        // Passes the collected texts of root along with the text to tap.
        StandInApp.tap(root, text, texts(root));
    }

    /** The list row showing this text. */
    static View row(Activity activity, String text) {
        // Climbs from the view that shows the text up to the child that sits directly in a
        // RecyclerView, which is the row.
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    /** Hands the result the picked screen finished with back to the screen that asked for it. */
    static void returnResult(Activity caller, Activity picker) {
        // Uses the intent of the caller's pending start-for-result, so the result reaches the
        // request the caller made. It then hands over the picker's result code and result intent.
        ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
