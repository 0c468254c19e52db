/*
 * Application object that holds the login state and builds the SOAP clients the screens reach
 * through its getters. onCreate first runs GlobalApplication's setup, then publishes the static
 * instance, builds the clients from the Constants URLs and starts the IM and call module. All the
 * service getters hand out the same HealthApi, so a later initClient call replaces it for every
 * caller at once. onInitialize and onReLogin restart the UI from the application context when the
 * session is lost.
 */
package com.cysaria.health.app;

import android.content.Intent;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.data.ServiceUrls;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.pal.PalServiceFactory;
import com.cysaria.ksoap.client.health.service.HealthServiceFactory;
import com.cysaria.ksoap.client.health.service2.ShoppingService;
import com.cysaria.ksoap.client.health.service2.ShoppingServiceFactory;

import java.util.Map;

/**
 * The manifest's Application: login state, version extras and the SOAP clients behind the
 * service getters.
 */
public class App extends GlobalApplication implements AppProvider {

    /** Drug module mode: prescription drugs are booked with CreatePrescriptionOrderActivity. */
    private static final int MODE = 102;

    /**
     * Set in onCreate, so getInstance, getApp and get all return null before the Application is
     * created.
     */
    private static App instance;

    /** Never null: without a login it is an empty user (callers read its id and name directly). */
    private HealthUser loginInfo = new HealthUser();

    /**
     * Common-module copy of loginInfo, rebuilt by setLoginInfo on every change.
     */
    private User user = new User();

    /**
     * Null until setExtras is called.
     */
    private Map<String, String> extras;

    private String accid;

    private final UserManager userManager = new UserManager();

    /** The logged-in user's id, for entities that record who made them. */
    public class UserManager {
        public String getUserId() {
            return loginInfo == null ? null : loginInfo.getId();
        }
    }

    /**
     * Null until initClient first runs in onCreate; every getter below returns whichever instance
     * the last initClient built.
     */
    private HealthApi healthApi;

    private ShoppingService shoppingService;

    public static App getInstance() {
        return instance;
    }

    public static App getApp() {
        return instance;
    }

    public static App get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs after super.onCreate, so crash handling and toasts are installed before any client
        // or IM setup.
        initClient();
        // The IM and call module (AgoraManager) is set up once, for the patient's role.
        com.cysaria.agoraio.call.AgoraManager.getInstance().init(this, "health_user");
    }

    /** Builds the SOAP clients from the URLs in Constants (SplashActivity calls it again after changing them). */
    public void initClient() {
        healthApi = new HealthApi(HealthServiceFactory.createService(Constants.commonServiceWsdl),
                PalServiceFactory.createPalService(Constants.palServiceWsdl),
                com.cysaria.ksoap.client.health.diagnosis.DiagnosisServiceFactory.createDiagnosisService(Constants.diagnosisServiceWsdl),
                com.cysaria.ksoap.client.diagnosis.service.DiagnosisServiceFactory.createService(ServiceUrls.wsdlUrl));
        shoppingService = ShoppingServiceFactory.createService(Constants.shoppingServiceWsdl);
    }

    public HealthUser getLoginInfo() {
        return loginInfo;
    }

    public HealthUser getCurrentUser() {
        return loginInfo;
    }

    public void setLoginInfo(HealthUser healthUser) {
        // A null argument stores a fresh empty user rather than null, which keeps getLoginInfo
        // non-null for callers that read its fields directly.
        loginInfo = healthUser == null ? new HealthUser() : healthUser;
        // The User is replaced, not updated, so fields from the previous login never carry over;
        // with a null argument its id, name and phone stay unset.
        user = new User();
        if (healthUser != null) {
            user.setId(healthUser.getId());
            user.setNickName(healthUser.getName());
            user.setPhone(healthUser.getMobile());
        }
    }

    @Override
    public User getLoginUser() {
        return user;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public void setExtras(Map<String, String> extras) {
        this.extras = extras;
    }

    /** The IM session: the account Agora logged in with. */
    public App getSessionManager() {
        // Returns the Application itself, so setAccid on the result stores the account in this
        // object.
        return this;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public UserManager getUserManager() {
        return userManager;
    }

    public HealthApi getHealthService() {
        return healthApi;
    }

    public HealthApi getUserService() {
        return healthApi;
    }

    @Override
    public HealthApi getClient() {
        return healthApi;
    }

    public HealthApi getMessageService() {
        return healthApi;
    }

    public HealthApi getDiagnosisService() {
        return healthApi;
    }

    public HealthApi getAccountService() {
        return healthApi;
    }

    @Override
    public ShoppingService getService() {
        return shoppingService;
    }

    @Override
    public int getMode() {
        return MODE;
    }

    /** State -1: the process was restarted behind the user's back; start over from the splash. */
    @Override
    public void onInitialize() {
        Intent intent = new Intent().setClassName(this, "com.cysaria.health.ui.activity.MainActivity");
        intent.putExtra("key_home_action", 1);
        // NEW_TASK is required to start an activity from the application context; CLEAR_TASK drops
        // the existing back stack so the user cannot return to screens built on lost state.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public void onReLogin() {
        Intent intent = new Intent().setClassName(this, "com.cysaria.health.ui.activity.LoginActivity");
        // Same flags as onInitialize: the stack is cleared so the login screen is the only one
        // left, marked with the logout extra.
        intent.putExtra("logout", "logout");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }
}
