/*
 * Callback that OffLineReceiver invokes after a background re-login succeeds.
 */
package com.cysaria.health.receiver;

/**
 * 登录回调
 */
public interface LoginSuccessListener {

    public void onSuccess();
}
