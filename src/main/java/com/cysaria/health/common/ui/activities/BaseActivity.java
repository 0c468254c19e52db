/*
 * Base for the app's screens that ties a presenter and the login session to the activity
 * lifecycle. onCreate reinitialises the app when its state is -1 and creates the presenter,
 * attaching the activity if it implements BaseView. It also sends users without an ID to the login
 * screen unless the activity implements BaseMarker, and registers a local logout receiver. The
 * resumed flag, set in onResume and cleared in onPause, decides whether that receiver acts.
 * onDestroy unregisters the receiver and detaches the presenter.
 */
package com.cysaria.health.common.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.common.R;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.bar.NormalTitleBar;
import com.cysaria.health.common.widget.statusbar.StatusBarHelper;

import io.reactivex.functions.Consumer;

/**
 * 基类Activity
 */

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter> extends FragmentActivity {

    /**
     * Stays null until createPermissionRequest runs; requestPermission does nothing while it is
     * null.
     */
    protected PermissionRequest permissionRequest;

    private InputMethodManager inputMethodManager;

    private BroadcastReceiver logoutReceiver;

    private LocalBroadcastManager localBroadcastManager;

    /**
     * 界面是否在前台
     */
    private boolean resumed;

    /**
     * Set in onCreate by createPresenter and may be null; the lifecycle methods here check it
     * before every use.
     */
    public P presenter;

    /**
     * 应用状态为-1时重新初始化
     */
    private void handleLoginState() {
        switch (AppStateManager.getInstance().getState()) {
            case -1:
                GlobalApplication.getInstance().onInitialize(); //初始化
                break;

            default:
                break;
        }
    }

    /**
     * 注册退出登录广播，界面在前台时重新登录
     */
    private void registerLogoutReceiver() {
        // Every live BaseActivity registers its own receiver, so without the resumed check each
        // screen in the back stack would call onReLogin for a single logout broadcast.
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (resumed) {
                    GlobalApplication.getInstance().onReLogin();
                }
            }
        };
        // Reacts only to local broadcasts whose action is exactly "logout".
        getLocalBroadcastManager().registerReceiver(logoutReceiver, new IntentFilter("logout"));
    }

    /**
     * 提示网络错误
     */
    public void showLoading() {
        ToastUtil.showToast(this, getString(R.string.network_error));
    }

    public LocalBroadcastManager getLocalBroadcastManager() {
        if (localBroadcastManager == null) {
            localBroadcastManager = LocalBroadcastManager.getInstance(this);
        }
        return localBroadcastManager;
    }

    /**
     * Runs from every onStart, so the back listener is set again each time; layouts without a
     * titleBar view are left alone.
     */
    public void setupTitleBar() {
        NormalTitleBar titleBar = (NormalTitleBar) findViewById(R.id.titleBar);
        if (titleBar != null) {
            titleBar.setLeftLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    back();
                }
            });
        }
    }

    /**
     * Must run before requestPermission, or permission requests are dropped without any callback.
     */
    public void createPermissionRequest() {
        permissionRequest = new PermissionRequest(this);
        permissionRequest.setLogging(true);
    }

    public void hideKeyboard() {
        // 判断软键盘状态
        int state = getWindow().getAttributes().softInputMode;
        if (state == WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            return;
        }

        if (inputMethodManager == null) {
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        // The window token comes from the focused view, so with no focused view nothing is hidden.
        if (inputMethodManager.isActive() && getCurrentFocus() != null) {
            try {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 权限请求
     *
     * @param permissionCallback
     * @param tip
     * @param permissions
     */
    public void requestPermission(final PermissionCallback permissionCallback, final String tip, String... permissions) {
        if (null == permissionRequest) {
            return;
        }
        // The request emits a Boolean: true calls onGranted, and false calls onDenied with this
        // activity and the tip to show.
        permissionRequest.request(permissions)
                .subscribe(new Consumer() {
                    public void handleResult(Boolean values) {
                        if (values) {
                            permissionCallback.onGranted();
                        } else {
                            permissionCallback.onDenied(BaseActivity.this, tip);
                        }
                    }

                    @Override
                    public void accept(Object o) {
                        // The raw Consumer receives Object, so the value is cast to Boolean before
                        // it is handled.
                        handleResult((Boolean) o);
                    }
                });
    }

    /**
     * 权限请求的结果交给 PermissionRequest
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Used by the title bar's left button; it hides the keyboard before finishing, unlike
     * back(View).
     */
    public void back() {
        hideKeyboard();
        finish();
    }

    /**
     * The View parameter matches the signature Android requires for android:onClick handlers
     * declared in layouts; this variant finishes without hiding the keyboard.
     */
    public void back(View v) {
        finish();
    }

    /**
     * 创建对应的Presenter
     */
    protected abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first, before the presenter is created and before the login user is read below.
        handleLoginState();

        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        presenter = createPresenter();
        // A presenter is still created for activities that do not implement BaseView, but it is
        // never attached to them.
        if (null != presenter && this instanceof BaseView) {
            presenter.attachView((BaseView) this);
        }

        // 未标记为免校验且用户ID为空时跳转登录页
        if (!(this instanceof BaseMarker)
                && TextUtils.isEmpty(GlobalApplication.getInstance().getLoginUser().getId())) { //获取正在使用已经登录用户的ID

            try {
                // The login screen is looked up by class name at runtime, and this activity
                // finishes once that screen is started.
                startActivity(new Intent(this, Class.forName("com.cysaria.health.ui.activity.LoginActivity")));
                finish();
            } catch (ClassNotFoundException e) {
                // If that class cannot be found, the activity is not finished and stays open after
                // the toast.
                e.printStackTrace();
                ToastUtil.showToastText("用户校验失败");
            }
        }
        // Also runs when the activity has just been sent to login and finished; onDestroy
        // unregisters the receiver in either case.
        registerLogoutReceiver();
    }

    @Override
    protected void onDestroy() {
        if (null != logoutReceiver) {
            getLocalBroadcastManager().unregisterReceiver(logoutReceiver);
        }

        if (null != presenter) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here until the next onResume, logout broadcasts no longer trigger onReLogin.
        resumed = false;
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (null != presenter) {
            // Pairs with presenter.onPause, which is called from onStop rather than from onPause.
            presenter.onResume();
        }
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reapplied on every start, together with the title bar listener.
        StatusBarHelper.setColor(this, getResources().getColor(R.color.white));
        setupTitleBar();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (null != presenter) {
            presenter.onPause();
        }
    }

}
