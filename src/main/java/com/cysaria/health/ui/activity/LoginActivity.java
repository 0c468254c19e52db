/*
 * Login screen that takes a phone number and password and enables the login button only while both
 * fields hold text. It hands login and the version check to a LoginPresenter, cast from the
 * inherited presenter field. onCreate builds the views and then asks the presenter for the latest
 * version. The presenter calls back through the UpdateView methods to show or dismiss the loading
 * dialog, report input errors, offer an APK download, or, on success, save the user and open
 * MainActivity. The loading dialog's dismiss listener is this activity, so every dismissal makes
 * the login button clickable again and calls the presenter's onDestroy.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.RememberPassword;
import com.cysaria.health.call.CallManager;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.LoginPresenter;
import com.cysaria.health.view.UpdateView;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.service.DownloadService;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements DialogInterface.OnDismissListener,
        View.OnClickListener, BaseMarker, UpdateView {
    private EditText phoneEditText;
    private EditText passwordEditText;
    private Button loginButton;
    /**
     * True while the phone field holds text; together with passwordFilled it decides the enabled
     * state in updateLoginButton.
     */
    private boolean phoneFilled;

    private boolean passwordFilled;

    private InputMethodManager inputMethodManager;
    /**
     * Created lazily by showLoading and reused; it stays null until the first login attempt, so
     * every user checks for null first.
     */
    private LoadingDialog loadingDialog;

    /**
     * Built once by showUpdateDialog and cleared only in onDestroy.
     */
    private QMUIDialog updateDialog;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_login);
        initViews();
        initData();
        ((LoginPresenter) presenter).fetchLastVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initData();
    }

    /**
     * The dialog is built only on the first call, so a later call shows the first title and
     * message again even if it passes different ones.
     */
    private void showUpdateDialog(String title, String message) {
        if (null == updateDialog) {
            updateDialog = new QMUIDialog.MessageDialogBuilder(this)
                    .setTitle(title)
                    .setMessage((CharSequence) message)
                    .addAction(R.string.cancel, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    })
                    .addAction("下载", new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                            dialog.cancel();
                            // The download reads its data from App's extras map, which showUpdate
                            // filled before it opened this dialog.
                            startApkDownload(App.getInstance().getExtras());
                        }
                    })
                    .create();
        }
        updateDialog.show();
    }

    /**
     * Starts DownloadService only when the storage permission is granted; a denial shows a toast
     * and nothing else.
     */
    private void startApkDownload(final Map<String, String> extras) {
        PermissionRequest permissionRequest = new PermissionRequest(this);
        permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            ToastUtil.showToast(
                                    getApplicationContext(),
                                    "下载进度可在下拉通知栏查看");

                            Intent it = new Intent(getApplicationContext(),
                                    DownloadService.class);

                            // The map's "url" entry goes out under the intent key "apk"; a missing
                            // entry is passed on as a null extra.
                            it.putExtra("apk", extras.get("url"));
                            it.putExtra("version",
                                    extras.get("version"));

                            startService(it);
                        } else {
                            ToastUtil.showToastText("下载更新需要储存空间权限");
                        }
                    }
                });
    }

    /**
     * Removes any stored APK file for the reported version; a null response or an empty version
     * leaves the disk untouched.
     */
    private void deleteOldApk(VersionResponse entity) {
        if (null == entity || TextUtils.isEmpty(entity.getVersion())) {
            return;
        }

        File apkPath = AppPathManager.getInstance().getApkFile(
                entity.getVersion());

        if (apkPath.exists()) {
            AppPathManager.deleteRecursively(apkPath);
        }
    }

    private void initViews() {
        // Each time the screen is built, it hangs up any call in progress and ends the analytics
        // profile session.
        CallManager.getInstance().hangUp();
        MobclickAgent.onProfileSignOff();
        phoneFilled = false;
        passwordFilled = false;
        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        phoneEditText = (EditText) findViewById(R.id.edit_phone);
        passwordEditText = (EditText) findViewById(R.id.edit_password);

        RelativeLayout logout = (RelativeLayout) findViewById(R.id.rl_logout);
        // The logout banner appears only when the launching intent carries a non-empty "logout"
        // extra.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("logout"))) {
            logout.setVisibility(View.VISIBLE);
        }

        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);

        ToastUtil.showToast(this, "请登录");
        RememberPassword rememberPassword = PrefsStore.getRememberPassword(this);
        if (null != rememberPassword && rememberPassword.isRemember()) {
            loginButton.setEnabled(true);
            phoneEditText.setText(rememberPassword.getPhone());
            phoneEditText.setSelection(rememberPassword.getPhone().length());
            passwordEditText.setText(rememberPassword.getPassword());
            // The text watchers are added further down, so the prefilled text does not trigger
            // them and the flags must be set here by hand. Here they test trimmed text: a
            // remembered password of only spaces leaves the button disabled even though it was
            // just enabled.
            phoneFilled = !TextUtils.isEmpty(phoneEditText.getText().toString().trim());
            passwordFilled = !TextUtils.isEmpty(passwordEditText.getText().toString().trim());
            updateLoginButton();
        }

        findViewById(R.id.tv_forget).setOnClickListener(this);
        findViewById(R.id.tv_register).setOnClickListener(this);

        phoneEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is not trimmed, so typing a single space counts as filled; deleting
                // the last character gives length 0 and disables the button.
                phoneFilled = (lastText.length() == 0) ? false : true;
                updateLoginButton();
            }
        });
        passwordEditText.addTextChangedListener(new TextWatcher() {
            private CharSequence lastText;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                lastText = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                passwordFilled = (lastText.length() == 0) ? false : true;
                updateLoginButton();
            }
        });
    }

    private void initData() {
    }

    private void updateLoginButton() {
        // Example: phone "138" and an empty password give true && false, so the button stays
        // disabled.
        loginButton.setEnabled(phoneFilled && passwordFilled);
    }

    // The dialog is shown before the request and dismissed when a login fails (the two names
    // were swapped, which left the dialog up after a failed login).
    @Override
    public void hideLoading() {
        // Dismissing the loading dialog also triggers onDismiss, which makes the button clickable
        // again and calls the presenter's onDestroy.
        showError();
    }

    @Override
    public void hideKeyboard() {

        // Does nothing when the window's soft input state is hidden; an exception from the input
        // manager is printed and not rethrown.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (inputMethodManager.isActive() && getCurrentFocus() != null) {
                try {
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.login_now), false);
            loadingDialog.setOnDismissListener(this);
        }
        // Skips showing while the activity is finishing or the dialog is already up, so repeated
        // calls never stack dialogs.
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void showUpdate(VersionResponse entity) {
        // The stored APK for the reported version is deleted on every response, before the version
        // is compared.
        deleteOldApk(entity);

        String productVersion = AppInfo.getVersionName();

        // Any difference from the installed version name prompts, including an older one: a server
        // "1.2.0" against a local "1.2.1" still shows the dialog.
        if (null != entity
                && !TextUtils.isEmpty(entity.getVersion())
                && !entity.getVersion().equals(
                productVersion)) {

            Map<String, String> extras = new HashMap<>();
            extras.put("version",
                    entity.getVersion());
            extras.put("url", entity.getUrl());
            extras.put("versionDesc",
                    entity.getVersionDesc());
            // Stored app-wide because the download button reads the data from App, not from this
            // method.
            App.getInstance().setExtras(extras);

            // The network type changes only the dialog title; the message is the version
            // description, or empty if there is none.
            if (NetworkUtils.isWifi(this)) {
                showUpdateDialog("有新版本可供下载, 当前在 wifi 网络环境, 是否确定下载",
                        NullSafe.stringOrEmpty(entity.getVersionDesc()));
            } else {
                showUpdateDialog("有新版本可供下载, 当前非 wifi 网络环境, 是否确定下载",
                        NullSafe.stringOrEmpty(entity.getVersionDesc()));
            }
        }
    }

    @Override
    public void showUpdateDetail(HealthUser entity) {
        // Login success path: the entity's password is replaced with the trimmed text from the
        // password field before the login is saved and set on App.
        CallManager.getInstance().setCalling(true);
        entity.setPassword(getUpdateVersion());
        PrefsStore.saveLogin(entity);
        MobclickAgent.onProfileSignIn(entity.getId());
        App.getInstance().setLoginInfo(entity);
        Intent homePageIntent = new Intent(this, MainActivity.class);
        homePageIntent.putExtra("already_login", true);
        startActivity(homePageIntent);
        // The loading dialog is dismissed before finish, so it is not left attached to a finishing
        // activity.
        showError();
        finish();
    }

    @Override
    public void showUpdateMessage(String message) {
        // When no network is available, the presenter's message is replaced by a fixed no-network
        // toast.
        if (NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showChineseToast(message);
        } else {
            ToastUtil.showToastText("没有可用网络,请检查网络连接");
        }
    }

    @Override
    public void setUpdateRequired(boolean canOperation) {
        // The change is posted to the UI thread, so this method can be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loginButton.setClickable(canOperation);
            }
        });
    }

    @Override
    public void showError() {
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public String getUpdateTitle() {
        // Returns the trimmed phone field, which the presenter reads as the account.
        return phoneEditText.getText().toString().trim();
    }

    @Override
    protected BasePresenter createPresenter() {
        return createModel();
    }

    @Override
    public String getUpdateVersion() {
        // Returns the trimmed password field; showUpdateDetail also uses it as the password to
        // save.
        return passwordEditText.getText().toString().trim();
    }

    /**
     * Input-error callback: it shows the string resource saying the password must not be empty.
     */
    @Override
    public void startUpdate() {
        ToastUtil.showToast(this, getString(R.string.password_could_not_be_empty));
    }

    @Override
    public void cancelUpdate() {
        ToastUtil.showToastText("账号不能为空");
    }

    @Override
    public void handleLoginState() {
        ToastUtil.showToastText("手机号码格式有误");
    }

    protected LoginPresenter createModel() {
        return new LoginPresenter();
    }

    public void goRegister() {
        hideKeyboard();
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }

    public void goResetPassword() {
        hideKeyboard();
        Intent intent = new Intent(this, ResetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                ((LoginPresenter) presenter).login();
                break;
            case R.id.tv_register:
                goRegister();
                break;
            case R.id.tv_forget:
                goResetPassword();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume makes the button clickable again, even if a dismiss did not happen while the
        // activity was in the background.
        loginButton.setClickable(true);
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy; the update dialog is also cleared, so
        // a new instance would build a fresh one.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
        if (updateDialog != null && updateDialog.isShowing()) {
            updateDialog.dismiss();
            updateDialog.cancel();
            updateDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal of the loading dialog, whether from hideLoading, showError or
        // onDestroy.
        setUpdateRequired(true);
        ((LoginPresenter) presenter).onDestroy();
    }
}
