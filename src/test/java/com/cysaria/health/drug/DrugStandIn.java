/*
 * Shared setup for the drug tests. start brings up the StandInServer, launches the app, registers
 * a user and logs in, keeping the main-screen intent that the login returned. openStore launches
 * that main screen and follows its store entry. start must run before openStore, because
 * mainIntent is null until then.
 */
package com.cysaria.health.drug;

import android.app.Activity;
import android.content.Intent;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;
import com.cysaria.health.ui.activity.MainActivity;

import standin.server.StandInServer;

/**
 * The stand-in server with the drug store's catalogue, the app pointed at it, started and a user logged in.
 * The store's Retrofit base URL (Drug160ApiService.BASE_URL) takes Constants.healthBaseUrl once per JVM, so
 * each test class (a JVM of its own) holds one test with one server.
 */
final class DrugStandIn {

    /** The main screen as the login opens it. */
    private static Intent mainIntent;

    private DrugStandIn() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInApp.start();
        StandInApp.launchApp();
        StandInApp.addUser(server, "13900000018", "secret18");
        // mainIntent is static and replaced on every start, so it always belongs to the most
        // recent login.
        mainIntent = StandInApp.logIn("13900000018", "secret18");
        return server;
    }

    /** The store as the home tab opens it, once its home drugs are shown. */
    static DrugStoreActivity openStore() throws Exception {
        StandInApp.click(StandInApp.launch(MainActivity.class, mainIntent), R.id.tv_drug_store);
        final DrugStoreActivity store = StandInApp.next(DrugStoreActivity.class);
        StandInApp.waitFor("the store's drugs", () -> StandInApp.describe(store).contains("感冒灵颗粒"));
        return store;
    }

    /** Taps the visible view showing this text (or the row holding it), as a finger would. */
    static void tap(Activity activity, String text) {
        // The search covers the whole window from its decor view. describe(activity) is passed as
        // the third argument, the same slot where other callers pass a label such as "the
        // prescription cart".
        StandInApp.tap(activity.getWindow().getDecorView(), text, StandInApp.describe(activity));
    }
}
