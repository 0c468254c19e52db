package com.cysaria.health.drug;

import android.app.Activity;
import android.content.Intent;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.api.Drug160ApiService;
import com.cysaria.health.drug.drug160.ui.activity.DrugStoreActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import standin.server.StandInServer;

/** The stand-in server with the drug store's catalogue, the app pointed at it, and a logged-in user. */
final class DrugStandIn {

    private DrugStandIn() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInApp.start();
        pointDrugApi(server.baseUrl() + "/");
        StandInApp.addUser(server, "13900000018", "secret18");
        StandInApp.logIn("13900000018", "secret18");
        return server;
    }

    /** The store as the home tab opens it (no advert banners), once its home drugs are shown. */
    static DrugStoreActivity openStore() throws Exception {
        final DrugStoreActivity store = StandInApp.launch(DrugStoreActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DrugStoreActivity.class)
                        .putExtra("special_medical_data", (Advertise) null).putExtra("recommend_medical_data", (Advertise) null));
        StandInApp.waitFor("the store's drugs", () -> StandInApp.describe(store).contains("感冒灵颗粒"));
        return store;
    }

    /** Taps the visible view showing this text (or the row holding it), as a finger would. */
    static void tap(Activity activity, String text) {
        StandInApp.tap(activity.getWindow().getDecorView(), text, StandInApp.describe(activity));
    }

    /**
     * Drug160ApiService.BASE_URL is an interface constant, read from Constants.healthBaseUrl once per
     * test JVM: it is rewritten here for each test's server, and the API singleton rebuilt from it.
     */
    private static void pointDrugApi(String baseUrl) throws Exception {
        Field field = Drug160ApiService.class.getField("BASE_URL");
        field.get(null);
        Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        theUnsafe.setAccessible(true);
        Object unsafe = theUnsafe.get(null);
        Class<?> type = unsafe.getClass();
        Object base = type.getMethod("staticFieldBase", Field.class).invoke(unsafe, field);
        long offset = (Long) type.getMethod("staticFieldOffset", Field.class).invoke(unsafe, field);
        Method put = type.getMethod("putObject", Object.class, long.class, Object.class);
        put.invoke(unsafe, base, offset, baseUrl);
        Field instance = Drug160ApiManager.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
