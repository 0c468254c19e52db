/*
 * Routes the results of separate AppStartModel calls to a VersionView. login and loadLatestVersion
 * each pass their result to the view on success and do nothing visible on failure. loadSplash does
 * the same except for a toast on one network error. preloadData runs with no callback, and
 * cancelRequests asks the model to stop pending calls. None of these methods needs another to have
 * run first.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.mvp.model.AppStartModel;
import com.cysaria.health.view.VersionView;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.net.UnknownHostException;

/**
 * Startup tasks for a VersionView: login, bundled database copy, latest-version lookup and splash image.
 */
public class StartupPresenter extends BasePresenter {

    public void login(HealthUser user) {
        ((AppStartModel) model).login(user, new ObjectCallback<HealthUser>() {
            @Override
            public void onSuccess(final HealthUser result) {
                super.onSuccess(result);
                ((VersionView) view).onAutoLogin(result);
            }

            // A failed login is not reported to the view; only the base callback handling runs.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * Only forwards to AppStartModel; which requests are stopped, and whether their callbacks
     * still fire, is decided by the model.
     */
    public void cancelRequests() {
        ((AppStartModel) model).cancelRequests();
    }

    /**
     * 复制区域与科室数据库(assets.db)
     */
    public void preloadData() {
        ((AppStartModel) model).preloadData();
    }

    /**
     * 加载最新的版本信息
     */
    public void loadLatestVersion() {
        ((AppStartModel) model).getLatestAppVersion(new ObjectCallback<VersionResponse>() {
            @Override
            public void onSuccess(VersionResponse response) {
                super.onSuccess(response);
                ((VersionView) view).showVersion(response);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }

    /**
     * 加载启动画面
     */
    public void loadSplash() {
        ((AppStartModel) model).loadSplashPicture(new ObjectCallback<String>() {
            @Override
            public void onSuccess(String imagePath) {
                super.onSuccess(imagePath);
                ((VersionView) view).showSplashImage(imagePath);
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                // Only an UnknownHostException, such as when the host name cannot be resolved,
                // produces the toast; any other failure is silent.
                if (e != null) {
                    if (e instanceof UnknownHostException) {
                        ToastUtil.showToastText("网络连接异常,请检查网络设置");
                    }
                }
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected AppStartModel newModel() {
        return new AppStartModel();
    }
}
