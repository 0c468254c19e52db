/*
 * Runs sign-in through an UpdateView and an AccountTask model. login checks connectivity, then the
 * phone and password fields, saves the credentials to PrefsStore as remembered, and sends them to
 * AccountTask.login. Each failed check reports through a different view callback and ends the
 * attempt. setUpdateRequired is false while the request runs and is set true again on either
 * outcome. fetchLastVersion is a separate request that passes the latest VersionResponse to the
 * view.
 */
package com.cysaria.health.presenter2;

import android.text.TextUtils;

import com.cysaria.health.bean.RememberPassword;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.presenter.AccountTask;
import com.cysaria.health.view.UpdateView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.regex.Pattern;

public class LoginPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newLoginModel();
    }

    protected AccountTask newLoginModel() {
        return new AccountTask();
    }

    /**
     * The network check comes first, so when offline only a toast appears and the view is not
     * touched.
     */
    public void login() {
        // 判断网络
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToastText("没有可用网络,请检查网络连接");
            return;
        }
        if (!isPhoneValid() || !isPasswordValid()) {
            return;
        }
        // The phone comes from getUpdateTitle and the password from getUpdateVersion, the same
        // getters the validators read.
        String phone = ((UpdateView) this.view).getUpdateTitle(), password = ((UpdateView) this.view).getUpdateVersion();
        ((UpdateView) this.view).setUpdateRequired(false);
        ((UpdateView) this.view).hideKeyboard();
        ((UpdateView) this.view).showLoading();

        // 记住用户名和密码
        RememberPassword rememberPassword = new RememberPassword();
        rememberPassword.setPhone(phone);
        rememberPassword.setPassword(password);
        rememberPassword.setRemember(true);
        // The credentials are stored before the request is sent, so they stay saved even if the
        // login then fails.
        PrefsStore.saveRememberPassword(rememberPassword);

        requestLogin(phone, password);
    }

    /**
     * A null or empty password calls startUpdate and blocks the login.
     */
    private boolean isPasswordValid() {
        boolean isValid = !TextUtils.isEmpty(((UpdateView) this.view).getUpdateVersion());
        if (!isValid) {
            ((UpdateView) this.view).startUpdate();
        }
        return isValid;
    }

    /**
     * Two stages with different view callbacks: an empty phone calls cancelUpdate, and a phone
     * that does not match the pattern calls handleLoginState.
     */
    private boolean isPhoneValid() {
        String phone = ((UpdateView) this.view).getUpdateTitle();
        boolean isValid = !TextUtils.isEmpty(phone);
        if (!isValid) {
            ((UpdateView) this.view).cancelUpdate();
            return false;
        }
        // Requires exactly 11 digits beginning with one of the listed prefixes. "13812345678"
        // matches. "15412345678" fails because 15 must be followed by a digit other than 4.
        // "1381234567", with only 10 digits, fails.
        isValid = Pattern.matches("^((13[0-9])|(14[5,7,9])|(15[^4,\\D])|(17[0,1,3,5-8])|(18[0-9]))\\d{8}$", phone);
        if (!isValid) {
            ((UpdateView) this.view).handleLoginState();
            return false;
        }
        return isValid;
    }

    /**
     * On success the view gets the HealthUser. On failure it gets the exception message and
     * loading is hidden.
     */
    private void requestLogin(String phone, String password) {
        ((AccountTask) model).login(phone, password, new ObjectCallback<HealthUser>() {
            @Override
            public void onSuccess(HealthUser healthUser) {
                super.onSuccess(healthUser);
                if (view != null) {
                    ((UpdateView) view).showUpdateDetail(healthUser);
                    ((UpdateView) view).setUpdateRequired(true);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((UpdateView) view).showUpdateMessage(e.getMessage());
                    ((UpdateView) view).hideLoading();
                    ((UpdateView) view).setUpdateRequired(true);
                }
            }
        });
    }

    /**
     * Independent of login and changes no view state before the request. Only onSuccess is
     * overridden, so failures are left to the ObjectCallback base.
     */
    public void fetchLastVersion() {
        ((AccountTask) model).getLastVersion(new ObjectCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response) {
                super.onSuccess(response);
                ((UpdateView) view).showUpdate(response);
            }
        });
    }
}
