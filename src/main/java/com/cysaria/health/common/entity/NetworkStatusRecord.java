/*
 * Mutable record of network and login state, updated through setters. A new instance starts with
 * zero failures, both flags false and a login time of 0.
 */
package com.cysaria.health.common.entity;

/**
 * 记录网络状况，网络请求的异常信息
 */
public class NetworkStatusRecord {
    /**
     * Holds whatever count callers set; no method here increments or resets it, so callers must do
     * both.
     */
    private int callFailureCount;//网络请求的失败次数
    private boolean isLoginSuccess;//是否已经登录成功
    private boolean isNetworkAvailable;//网络状况是否良好
    private long timeOfLogin;//登录的时间

    public NetworkStatusRecord() {
    }

    public int getCallFailureCount() {
        return callFailureCount;
    }

    public long getTimeOfLogin() {
        return timeOfLogin;
    }

    public boolean isLoginSuccess() {
        return isLoginSuccess;
    }

    public boolean isNetworkAvailable() {
        return isNetworkAvailable;
    }

    public void setCallFailureCount(int callFailureCount) {
        this.callFailureCount = callFailureCount;
    }

    public void setLoginSuccess(boolean loginSuccess) {
        isLoginSuccess = loginSuccess;
    }

    public void setNetworkAvailable(boolean networkAvailable) {
        isNetworkAvailable = networkAvailable;
    }

    public void setTimeOfLogin(long timeOfLogin) {
        this.timeOfLogin = timeOfLogin;
    }
}
