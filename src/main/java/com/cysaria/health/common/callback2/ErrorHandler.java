/*
 * Shared base of the callback2 classes: dismissLoading only resets the application's last-activity
 * time, and handleError maps a failure to an app-level action by its exception type.
 */
package com.cysaria.health.common.callback2;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.ksoap.client.health.exception.LoginException;
import com.cysaria.ksoap.client.health.exception.TokenException;
import com.cysaria.ksoap.client.health.exception.VersionException;

class ErrorHandler {

    void dismissLoading() {
        GlobalApplication.getInstance().resetLastActivityTime();
    }

    /**
     * Null is ignored. Login and token exceptions both trigger a re-login check, and a version
     * exception shows a toast and then an update check. Any other throwable is only printed.
     */
    void handleError(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
            if (throwable instanceof LoginException) {  //登录过期
                GlobalApplication.getInstance().checkReLogin();
            } else if (throwable instanceof TokenException) {  //会话过期
                GlobalApplication.getInstance().checkReLogin();
            } else if (throwable instanceof VersionException) {    //版本过低
                ToastUtil.showToastText("当前版本过低,请尝试更新版本");
                GlobalApplication.getInstance().checkVersionUpdate();
            }
        }
    }
}
