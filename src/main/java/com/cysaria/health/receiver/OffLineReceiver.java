/*
 * Handles re-login and update broadcasts, but only while the network is available. A re-login
 * action starts a background thread that logs the stored account in through the user service,
 * fetches login info from the message service and then logs into AgoraManager. The Agora login
 * makes at most five attempts; success stores the accid and notifies the LoginSuccessListener. An
 * update action goes straight to the UpdateListener. Both listeners come from the creator and are
 * checked for null before use.
 */
package com.cysaria.health.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.app.App;
import com.cysaria.health.call.CallManager;
import com.cysaria.health.common.utils.Md5Util;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.storage.account.AccountStore;
import com.cysaria.ksoap.client.health.entity.LoginInfo;
import com.cysaria.ksoap.client.health.entity.MessageContent;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import io.agora.NativeAgoraAPI;

/**
 * 被踢
 */
public class OffLineReceiver extends BroadcastReceiver {
    private LoginSuccessListener successListener;
    /**
     * Counts Agora login attempts in the current round; it is reset on every handled broadcast and
     * on success.
     */
    private int loginFailureCount = 0;
    private UpdateListener updateListener;

    public OffLineReceiver(LoginSuccessListener listener, UpdateListener updateListener) {
        successListener = listener;
        this.updateListener = updateListener;
    }

    /**
     * 后台登录，不作任何跳转
     *
     * @param context
     */
    private void reloginInBackground(final Context context) {
        // The service calls below block, so they run on a new thread instead of the main thread
        // that delivers the broadcast.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HealthUser sUser = loadUserFromDb(context);
                if (sUser != null && !TextUtils.isEmpty(sUser.getUserId())) {
                    // The user returned by the service gets the password kept in preferences, so
                    // the value saved next is the stored one rather than what the service
                    // returned.
                    HealthUser user = PrefsStore.getLogin(context);
                    if (user != null) {
                        sUser.setPassword(user.getPassword());
                    }
                    CallManager.getInstance().setCalling(true);
                    PrefsStore.saveReturnPassword(sUser.getPassword());
                    MessageContent reponse = App.getInstance().getMessageService().getMessage("health_user", 3);
                    // Only a response that carries LoginInfo leads to the Agora login; otherwise
                    // the thread ends without any callback.
                    if (reponse != null && reponse.getLoginInfo() != null) {
                        loginAgora(reponse.getLoginInfo());
                    }
                }
            }
        }).start();
    }

    private void loginAgora(final LoginInfo loginInfo) {
        if (!AgoraManager.getInstance().isLoggedIn()) {
            // Each attempt increments the counter. Starting from 0, failures on attempts 1 to 4
            // lead to a retry and the fifth failure stops, so at most five logins run per
            // broadcast.
            loginFailureCount++;
            if (!AgoraManager.getInstance().isLoggedIn()) {
                final NativeAgoraAPI.CallBack mCallBack = new NativeAgoraAPI.CallBack() {
                    /**
                     * 登陆失败
                     */
                    @Override
                    public void onLoginFailed(int i) {
                        super.onLoginFailed(i);
                        if (loginFailureCount < 5) {
                            // The failed callback unregisters itself before the retry registers a
                            // new one, so only one callback per attempt is listening.
                            AgoraManager.getInstance().removeCallBack(this);
                            loginAgora(loginInfo);
                        }
                    }

                    /**
                     * 登陆成功
                     */
                    @Override
                    public void onLoginSuccess(int uid, int i1) {
                        super.onLoginSuccess(uid, i1);
                        // Resetting here lets the next round of failures start counting from zero.
                        loginFailureCount = 0;
                        App.getInstance().getSessionManager().setAccid(loginInfo.getAccid());
                        AccountStore.saveAccid(loginInfo.getAccid());
                        if (successListener != null) {
                            successListener.onSuccess();
                        }
                        AgoraManager.getInstance().removeCallBack(this);
                    }
                };
                // The callback is registered before login is called, so a result that is reported
                // at once is still received.
                AgoraManager.getInstance().addCallBack(mCallBack);
                AgoraManager.getInstance().login(loginInfo.getAccid(), loginInfo.getToken());
            }
        }
    }

    private HealthUser loadUserFromDb(Context context) {
        HealthUser user = null;
        HealthUser sUser = PrefsStore.getLogin(context);
        if (sUser != null && !TextUtils.isEmpty(sUser.getUserId())) {
            HealthUser userTemp = new HealthUser();
            userTemp.setPhone(sUser.getPhone());
            // The stored password is MD5-hashed with Md5Util before the login request. Returns
            // null when there is no stored login or user ID; otherwise returns whatever the
            // service returns.
            userTemp.setPassword(Md5Util.md5(sUser.getPassword()));
            user = App.getInstance().getUserService().login(userTemp);
        }
        return user;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (NetworkUtils.isNetworkAvailable()) {
            // Each handled broadcast starts a fresh round of login attempts.
            loginFailureCount = 0;
            String action = intent.getAction();
            if (action.equals("doctor_re_login")) {
                reloginInBackground(context);
            }
            if (action.equals("doctor_update_version")&&updateListener!=null) {
                //需要更新版本
                updateListener.onUpdateRequired();
            }
        }
    }

}
