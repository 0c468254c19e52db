package com.cysaria.health.drug;

import com.cysaria.health.account.StandInApp;
import com.cysaria.health.app.App;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.api.Drug160ApiService;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import standin.server.StandInServer;
import standin.server.Xml;

/** The stand-in server with the drug store's catalogue, the app pointed at it, and a logged-in user. */
final class DrugStandIn {

    private DrugStandIn() {
    }

    static StandInServer start() throws Exception {
        StandInServer server = StandInApp.start();
        pointDrugApi(server.baseUrl() + "/");
        Xml user = new Xml("user").set("id", server.newId()).set("name", "buyer18").set("mobile", "13900000018")
                .set("password", Md5Util.md5("secret18")).set("state", 1);
        server.table("user").add(user);
        HealthUser login = new HealthUser();
        login.setMobile("13900000018");
        login.setPassword(Md5Util.md5("secret18"));
        App.getApp().setLoginInfo(App.getApp().getHealthService().login(login));
        return server;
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
