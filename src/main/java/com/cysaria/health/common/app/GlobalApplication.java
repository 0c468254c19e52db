/*
 * Base Application that publishes a static instance, installs crash handling and toasts on create,
 * and leaves the user, client and restart hooks to the subclass.
 */
package com.cysaria.health.common.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.cysaria.health.app.HealthApi;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.manager.CrashManager;

/**
 * 全局Application: the common module's view of the app (App is the one instance).
 */
public abstract class GlobalApplication extends Application {

    private static GlobalApplication instance;

    private long lastActivityTime;

    public static GlobalApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // instance is null before onCreate, so calling this earlier throws a NullPointerException.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashManager.install(this);
        com.cysaria.health.common.utils.ToastUtil.initToast(this);
    }

    /** The logged-in user; its id is empty while nobody is logged in. */
    public abstract User getLoginUser();

    public abstract HealthApi getClient();

    /** 应用被回收后重新初始化 */
    public abstract void onInitialize();

    /** 重新登录 */
    public abstract void onReLogin();

    /** 登录过期: OffLineReceiver logs in again in the background. */
    public void checkReLogin() {
        // Context.sendBroadcast is system-wide, unlike ChatManager's local broadcasts; receivers
        // pick it up by this action string.
        sendBroadcast(new Intent("doctor_re_login"));
    }

    /** OffLineReceiver asks the main screen to check for a new version. */
    public void checkVersionUpdate() {
        sendBroadcast(new Intent("doctor_update_version"));
    }

    public void resetLastActivityTime() {
        // Wall-clock milliseconds, overwritten on every call.
        lastActivityTime = System.currentTimeMillis();
    }
}
