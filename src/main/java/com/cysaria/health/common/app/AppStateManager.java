/*
 * Eager singleton holding one integer app state that starts at -1; getState and getLoginState
 * return the same value, and setState changes it for every caller.
 */
package com.cysaria.health.common.app;

/**
 * 应用状态: -1 until SplashActivity (or a crash/debug screen) sets 2, so -1 on a screen means the
 * process was restarted without passing the splash.
 */
public class AppStateManager {

    private static final AppStateManager instance = new AppStateManager();

    private int state = -1;

    public static AppStateManager getInstance() {
        return instance;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLoginState() {
        return state;
    }
}
