/*
 * Settings screen where each row tap opens another screen, sends a WeChat auth request, shows the
 * update dialog or shows a logout prompt. On creation it asks ApiManager for the latest version on
 * an IO thread. If the reply names a version other than the installed one, it stores version, url
 * and versionDesc in the App extras map. Tapping the update row reads that map back, offers the
 * download, deletes any old APK for that version and starts DownloadService once storage
 * permission is granted. The version subscription is held in updateTimerHolder and cleared in
 * onDestroy.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.permission.PermissionCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.presenter.WeChatApi;
import com.cysaria.health.presenter2.PatientListPresenter;
import com.cysaria.health.drug.common.ui.activities.DeliveryAddressListActivity;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.service.DownloadService;
import com.cysaria.health.widget.dialog.NormalNotifyDialog;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 管理网络请求的订阅
     */
    private CompositeDisposable updateTimerHolder;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    public PatientListPresenter newPresenter() {
        // No presenter is created for this screen; it works with ApiManager, App and the dialogs
        // directly.
        return null;
    }


    /**
     * 开始下载apk
     */
    private void startApkDownload(final Map<String, String> info) {
        // The download starts only in onGranted, after WRITE_EXTERNAL_STORAGE is granted; the
        // message explains why the permission is needed.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted() {
                Intent intent = new Intent(getApplicationContext(), DownloadService.class);
                // The service gets the download url under "apk" and the version name under
                // "version", both read from the extras map that checkVersion builds.
                intent.putExtra("apk", info.get("url"));
                intent.putExtra("version", info.get("version"));

                startService(intent);
                ToastUtil.showToast(getApplicationContext(), "下载进度可在下拉通知栏查看");
            }
        }, "下载更新需要储存空间权限", Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_info);
        // Order matters here: createPermissionRequest runs before anything can call
        // requestPermission, and initViews creates updateTimerHolder before checkVersion adds its
        // subscription to it.
        createPermissionRequest();
        initViews();
        WeChatApi.initWxApi();
        checkVersion();
    }

    private void showUpdateDialog(boolean wifiOnly) {
        String updateDesc = App.getInstance().getExtras().get("versionDesc");
        NormalNotifyDialog dialog = new NormalNotifyDialog(this, true, updateDesc).setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                //检查文件是否存在
                File apkFile = AppPathManager.getInstance().getApkFile(App.getInstance().getExtras().get("version"));
                // Any file left from an earlier download of the same version is deleted, so the
                // new download starts from nothing.
                if (apkFile.exists())
                    AppPathManager.deleteRecursively(apkFile);

                startApkDownload(App.getInstance().getExtras());
            }
        });

        // wifiOnly is the current Wi-Fi state passed from onClick; when not on Wi-Fi, the dialog
        // also shows its Wi-Fi hint.
        if (!wifiOnly) {
            dialog.showWifiHint();
        }
    }

    @Override
    protected void onDestroy() {
        if (updateTimerHolder != null) {
            // Clearing disposes the version request, so onNext cannot run after the activity is
            // gone.
            updateTimerHolder.clear();
        }
        super.onDestroy();
    }

    @SuppressLint("SetTextI18n")
    private void initViews() {
        updateTimerHolder = new CompositeDisposable();

        RelativeLayout updatePwLayout = (RelativeLayout) findViewById(R.id.tv_update_password);
        RelativeLayout bindWxLayout = (RelativeLayout) findViewById(R.id.rl_bind_wx);
        RelativeLayout aboutLayout = (RelativeLayout) findViewById(R.id.tv_about);
        RelativeLayout receiverBagLayout = (RelativeLayout) findViewById(R.id.rl_receiver_bag);
        Button cancelBtn = (Button) findViewById(R.id.bt_cancel);
        RelativeLayout updateVersionLayout = (RelativeLayout) findViewById(R.id.tv_update_version);
        TextView verion = (TextView) findViewById(R.id.tv_version);
        String versionName = AppInfo.getVersionName();
        verion.setText("程医橙心 v" + versionName);


        updatePwLayout.setOnClickListener(this);
        receiverBagLayout.setOnClickListener(this);
        bindWxLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        updateVersionLayout.setOnClickListener(this);
        findViewById(R.id.rl_user_protocol).setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }

    private void showLogoutDialog() {
        NotifyDialog dialog = new NotifyDialog(this, true, "确定退出登录？");
        dialog.setCallback(new DialogCallback() {
            @Override
            public void onConfirm() {
                // On confirm, waits 500 ms on a Timer thread, then goes back to the UI thread to
                // open MainActivity with the set_to_main extra.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Intent intent = new Intent(SettingsActivity.this, MainActivity.class);
                                intent.putExtra("set_to_main", "aaa");
                                startActivity(intent);
                            }
                        });
                    }
                }, 500);
            }
        });
        dialog.show();
    }


    private void checkVersion() {

        // The version is fetched on an IO thread and delivered on the main thread. The disposable
        // is kept in updateTimerHolder so onDestroy can clean it up.
        updateTimerHolder.add(ApiManager
                .getInstance()
                .getVersion()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(
                        new io.reactivex.observers.DisposableObserver<VersionResponse>() {
                            @Override
                            public void onComplete() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Failures are only printed; the extras map is not touched.
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(VersionResponse response) {
                                String versionName = AppInfo.getVersionName();
                                // Any non-empty version string that differs from the installed
                                // name is stored. The check is string equality, not ordering.
                                if (response != null && !TextUtils.isEmpty(response.getVersion()) && !response.getVersion().equals(versionName)) {
                                    Map<String, String> extras = new HashMap<>();
                                    extras.put("version", response.getVersion());
                                    extras.put("url",response.getUrl());
                                    extras.put("versionDesc",response.getVersionDesc());
                                    App.getInstance().setExtras(extras);
                                }
                            }
                        }));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_update_password:
                startActivity(new Intent(this, ModifyPasswordActivity.class));
                break;
            case R.id.rl_bind_wx:
                WeChatApi.sendAuthRequest();
                break;
            case R.id.tv_about:
                startActivity(new Intent(this, TextActivity.class));
                break;
            case R.id.tv_update_version:
                // The dialog opens only when update info exists and a network is available;
                // otherwise the tap does nothing.
                if (App.getInstance().getExtras() != null && NetworkUtils.isNetworkAvailable()) {
                    showUpdateDialog(NetworkUtils.isWifiConnected(this));
                }
                break;
            case R.id.rl_receiver_bag:
                Intent intent = new Intent(this, DeliveryAddressListActivity.class);
                intent.putExtra("showType", 1);
                startActivity(intent);
                break;
            case R.id.bt_cancel:
                showLogoutDialog();
                break;
            case R.id.rl_user_protocol:
                // Opens the user agreement in the in-app web view, with sharing hidden.
                String userProtocolUrl = "http://www.clinic.example/agreement.html";
                Intent pageIntent = new Intent(SettingsActivity.this, HealthWebViewActivity.class);
                pageIntent.putExtra("url", userProtocolUrl);
                pageIntent.putExtra("title", "用户协议");
                pageIntent.putExtra("hide_share", true);
                pageIntent.putExtra("share_info", "share_info");
                startActivity(pageIntent);
                break;
        }
    }
}
