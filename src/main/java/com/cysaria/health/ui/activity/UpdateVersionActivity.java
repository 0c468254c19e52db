/*
 * Runs the app-update screen. On creation it fetches the latest version from the server. When that
 * version string differs from the installed version name, it stores the version, URL and
 * description in the App extras map and renders them. showVersionInfo reads those shared extras
 * rather than the response, so after a failed request it still shows whatever an earlier check
 * stored. The button asks for storage permission, then passes apkUrl and latestVersion to
 * DownloadService. initView creates disposables, so it must run before checkVersion, and onDestroy
 * clears it.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.permission.PermissionRequest;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.AppPathManager;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.service.DownloadService;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 版本升级检测
 */

public class UpdateVersionActivity extends Activity {

    /**
     * Holds the version request's subscription so onDestroy can stop it once the screen is gone.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;
    private TextView openOrDownloadButton;
    private TextView descriptionText;
    /**
     * apkUrl and latestVersion stay null until showVersionInfo reads them from the App extras;
     * startDownload sends whatever they hold.
     */
    private String apkUrl;
    private String latestVersion;

    private void initView() {
        disposables = new io.reactivex.disposables.CompositeDisposable();
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));

        openOrDownloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload();
            }
        });
    }

    /**
     * Removes any APK already stored at the path AppPathManager gives for the reported version; a
     * null response or empty version string does nothing.
     */
    private void deleteOldApk(VersionResponse version) {
        if (version == null || TextUtils.isEmpty(version.getVersion()))
            return;
        File file = AppPathManager.getInstance().getApkFile(version.getVersion());
        if (file.exists())
            AppPathManager.deleteRecursively(file);
    }

    /**
     * On grant, the button is disabled so another tap cannot start a second download, and the URL
     * and version go to DownloadService as the "apk" and "version" extras.
     */
    private void startDownload() {
        new PermissionRequest(this)
                .request
                        (Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) {
                        if (result) {
                            openOrDownloadButton.setText("更新中，可在通知栏查看下载进度");
                            openOrDownloadButton.setEnabled(false);
                            Intent intent = new Intent(getApplicationContext(), DownloadService.class);
                            intent.putExtra("apk", apkUrl);
                            intent.putExtra("version", latestVersion);
                            startService(intent);
                            ToastUtil.showToast(getApplicationContext(), "下载进度可在下拉通知栏查看");
                        } else {
                            ToastUtil.showToastText("下载更新需要储存空间权限");
                        }
                    }
                });
    }

    private void checkVersion() {
        // The request runs on the io scheduler and results arrive on the main thread; adding it to
        // disposables ties its lifetime to the activity.
        disposables.add(ApiManager.getInstance().getVersion()
                .flatMap(createVersionMapper())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new io.reactivex.observers.DisposableObserver<VersionResponse>() {
                    public void onVersionLoaded(VersionResponse version) {
                        String localVersion = AppInfo.getVersionName();
                        // This is plain string inequality, not an ordering: local "2.1.0" with
                        // server "2.1.0" shows nothing, but server "2.0.9" still counts as an
                        // update.
                        if (version != null && !TextUtils.isEmpty(version.getVersion()) && !version.getVersion().equals(localVersion)) {
                            Map<String, String> params = new HashMap<>();
                            params.put("version", version.getVersion());
                            params.put("url", version.getUrl());
                            params.put("versionDesc", version.getVersionDesc());
                            App.getInstance().setExtras(params);
                            showVersionInfo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Falls back to any version extras stored by an earlier successful check.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showVersionInfo();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(VersionResponse version) {
                        onVersionLoaded(version);
                    }
                }));
    }

    /**
     * Wraps each response in a new Observable that emits it first and then deletes the stored APK
     * for that version; because of subscribeOn, the deletion runs on the io thread.
     */
    private Function<VersionResponse, io.reactivex.ObservableSource<VersionResponse>> createVersionMapper() {
        return new Function<VersionResponse, io.reactivex.ObservableSource<VersionResponse>>() {
            @Override
            public io.reactivex.ObservableSource<VersionResponse> apply(final VersionResponse version) {
                return Observable.create(new io.reactivex.ObservableOnSubscribe<VersionResponse>() {
                    @Override
                    public void subscribe(ObservableEmitter<VersionResponse> emitter) {
                        emitter.onNext(version);
                        deleteOldApk(version);
                    }
                });
            }
        };
    }

    @SuppressLint("SetTextI18n")
    private void showVersionInfo() {
        // With no extras at all nothing changes, so the button keeps its layout state.
        if (App.getInstance().getExtras() != null) {
            apkUrl = App.getInstance().getExtras().get("url");
            latestVersion = App.getInstance().getExtras().get("version");
            String versionDesc = App.getInstance().getExtras().get("versionDesc");
            // The button is enabled only when both URL and version are present, e.g. version "3.2"
            // shows "健康助手 v3.2"; the description below is shown independently whenever it is
            // non-empty.
            if (!TextUtils.isEmpty(apkUrl) && !TextUtils.isEmpty(latestVersion)) {
                openOrDownloadButton.setEnabled(true);
                TextView versionText = (TextView) findViewById(R.id.tv_version);
                versionText.setText("健康助手 v" + latestVersion);
            }
            if (!TextUtils.isEmpty(versionDesc)) {
                findViewById(R.id.tv_update_title).setVisibility(View.VISIBLE);
                descriptionText.setText(versionDesc);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up before initView attaches the click listener, and initView must
        // precede checkVersion because it creates disposables.
        setContentView(R.layout.activity_update);
        openOrDownloadButton = (TextView) findViewById(R.id.btn_open_or_download);
        descriptionText = (TextView) findViewById(R.id.tv_desc);
        initView();
        checkVersion();
    }

    @Override
    protected void onDestroy() {
        if (disposables != null)
            disposables.clear();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng analytics page tracking, paired with the call in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


}
