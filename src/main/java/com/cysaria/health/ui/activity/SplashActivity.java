/*
 * Shows a startup splash while it asks for storage, camera, audio and phone-state permissions,
 * then continues whatever the answer. It may point every service endpoint at a test host, restores
 * any saved login, and asks StartupPresenter for the splash image, the latest version and an
 * auto-login, whose answers come back through showSplashImage, showVersion and onAutoLogin.
 * onAutoLogin and the offline path set userReady, which decides where the countdown leads. A
 * five-second countdown and a five-second delayed handler both try to leave the screen, and every
 * exit checks and sets navigated, so only the first one starts an activity and finishes.
 */
package com.cysaria.health.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseMarker;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ImageLoader;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.presenter2.StartupPresenter;
import com.cysaria.health.view.VersionView;
import com.cysaria.health.data.ServiceUrls;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends BaseActivity implements BaseMarker, VersionView{
    private TextView skipText;
    /**
     * One-shot guard shared by enterWithUser, goToLogin and openUpdateActivity; once true, later
     * timer, handler, click or version callbacks do nothing.
     */
    private boolean navigated = false;
    private ImageView imageView;
    /**
     * True once the saved user can be used: either auto-login returned a user with an id, or a
     * saved login exists while the device is offline.
     */
    private boolean userReady = false;
    /**
     * Saved login read from PrefsStore in startSplash; null when none was stored.
     */
    private HealthUser currentUser;

    /**
     * Puts version, url and description into App extras, then compares only the first two
     * dot-separated parts. Example: local 2.3.1 against remote 2.4.0 differ in the second part and
     * open the update screen; 2.3.1 against 2.3.5 match and stay. A remote version shorter than
     * three characters skips the comparison.
     */
    private void checkVersion(VersionResponse response, String versionName) {
        Map<String, String> map = new HashMap<>();
        map.put("version", response.getVersion());
        map.put("url", response.getUrl());
        map.put("versionDesc",response.getVersionDesc());
        App.getApp().setExtras(map);
        if (response.getVersion().length() >= 3) {
            String[] currentSlice = versionName.split("\\.");
            String[] remotes = response.getVersion().split("\\.");
            if (!currentSlice[0].equals(remotes[0]) || !currentSlice[1].equals(remotes[1])) {
                openUpdateActivity();
            }
        }
    }

    /**
     * Registers the user as the app login and signs them in to MobclickAgent analytics under their
     * id, then opens MainActivity and closes the splash.
     */
    private void enterWithUser(HealthUser healthUser) {
        if (!navigated) {
            navigated = true;
            App.getApp().setLoginInfo(healthUser);
            //设媒体分析工具.登录账号s
            new User().setPhone(healthUser.getMobile());
            MobclickAgent.onProfileSignIn(healthUser.getId());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    /**
     * Drives the countdown label in tv_time; as an inner class it reads skipText, userReady and
     * currentUser directly.
     */
    class SkipCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Resets the label to the bare skip text, then leaves: with the user when userReady,
         * otherwise through goToLogin. If the delayed handler already left, navigated turns this
         * into a no-op.
         */
        @Override
        public void onFinish() {
            if(skipText!=null) skipText.setText("跳过");
            if (userReady){
                enterWithUser(currentUser);
            }else{
                goToLogin();
            }
        }

        /**
         * Shows whole seconds left, e.g. 3500 ms shows 3, prefixed with 跳过 (skip) only when the
         * user is ready; the click listener checks that prefix, so a tap can skip only then.
         */
        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            if(userReady){
                skipText.setText("跳过 "+String.valueOf(millisUntilFinished / 1000));
            }else{
                skipText.setText(String.valueOf(millisUntilFinished / 1000));
            }

        }
    }

    /**
     * The window feature has to be requested before any content is added, so it comes ahead of
     * super.onCreate and setContentView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppStateManager.getInstance().setState(2);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // When an existing task is brought to the front, this new splash instance closes at once
        // instead of running the startup flow again.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_start);
        createPermissionRequest();
        // Both branches continue startup; a denial only adds a toast that some features may not
        // work.
        permissionRequest.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if(aBoolean){
                    startUp();
                }else{
                    startUp();
                    ToastUtil.showToastText("未授予所需权限,APP部分功能可能无法使用");
                }
            }
        });
    }

    /**
     * Test hosts are applied first so the presenter requests in startSplash use them; views are
     * bound before the listener is attached to skipText.
     */
    private void startUp() {
        applyTestingHosts();
        bindViews();
        setupSkipListener();
        startSplash();
    }

    // Marker files on external storage switch the app to a testing environment
    private void applyTestingHosts() {
        // Leaves the default endpoints untouched when storage can't be read or its root is
        // missing.
        if(!permissionRequest.isGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) return;
        File file = Environment.getExternalStorageDirectory();
        if(file == null || !file.exists()) return;
        String root = file.getAbsolutePath();
        File localTestMarker = new File(root+File.separator + "cysaria-testing-1");
        File betaTestMarker = new File(root+File.separator + "cysaria-testing-2");
        // The first marker wins when both exist. Each branch rebuilds every endpoint from host
        // plus port, e.g. healthBaseUrl is host + ":8221/", then calls initClient and resets the
        // version API so later requests go to the new URLs.
        if(localTestMarker.exists()){
            Constants.healthHost = "http://192.168.0.84";
            Constants.wwwHost = "http://192.168.0.84";
            Constants.healthBaseUrl = Constants.healthHost+":8221/";
            Constants.wwwBaseUrl = Constants.wwwHost+":8212/";
            Constants.commonServiceWsdl= Constants.healthBaseUrl +"health/services/soap/health/common?wsdl";
            Constants.palServiceWsdl=Constants.healthBaseUrl +"/health/services/soap/health/pal?wsdl";
            Constants.doctorServiceWsdl= Constants.healthBaseUrl+"health/services/soap/health/doctor?wsdl";
            Constants.emrServiceWsdl= Constants.wwwBaseUrl+"firstDiagnosis/services/soap/emrInstance?wsdl";
            Constants.shoppingServiceWsdl=Constants.healthBaseUrl +"health/services/soap/health/shopping?wsdl";
            Constants.diagnosisServiceWsdl=Constants.healthBaseUrl +"health/services/soap/health/diagnosis?wsdl";
            ServiceUrls.wsdlUrl = Constants.wwwHost+"/firstDiagnosis/services/soap/firstDiagnosisPC?wsdl";
            Constants.imageUrl=Constants.healthBaseUrl +"/health/attachment/image/";
            App.getApp().initClient();
            ApiManager.getInstance().resetVersionApiService("http://192.168.0.84:8208/");
            ToastUtil.showToastText("84测试环境");
        }else if(betaTestMarker.exists()){
            Constants.healthHost = "http://health.clinic-service.example";
            Constants.wwwHost = "http://www.clinic-service.example";
            Constants.healthBaseUrl = Constants.healthHost+":8221/";
            Constants.wwwBaseUrl = Constants.wwwHost+":8212/";
            Constants.commonServiceWsdl= Constants.healthBaseUrl +"health/services/soap/health/common?wsdl";
            Constants.palServiceWsdl=Constants.healthBaseUrl +"/health/services/soap/health/pal?wsdl";
            Constants.doctorServiceWsdl= Constants.healthBaseUrl+"health/services/soap/health/doctor?wsdl";
            Constants.emrServiceWsdl= Constants.wwwBaseUrl+"firstDiagnosis/services/soap/emrInstance?wsdl";
            Constants.shoppingServiceWsdl=Constants.healthBaseUrl +"health/services/soap/health/shopping?wsdl";
            Constants.diagnosisServiceWsdl=Constants.healthBaseUrl +"health/services/soap/health/diagnosis?wsdl";
            ServiceUrls.wsdlUrl = Constants.wwwHost+"/beta/firstDiagnosis/services/soap/firstDiagnosisPC?wsdl";
            Constants.imageUrl=Constants.healthBaseUrl +"/health/attachment/image/";
            App.getApp().initClient();
            ApiManager.getInstance().resetVersionApiService("http://version.clinic-service.example:8208/");
            ToastUtil.showToastText("bate测试环境");
        }
    }

    private void bindViews() {
        imageView = (ImageView) findViewById(R.id.imageView);
        skipText = (TextView) findViewById(R.id.tv_time);
    }

    /**
     * A tap only leaves while the label contains 跳过, which onTick sets only when userReady;
     * otherwise it is ignored.
     */
    private void setupSkipListener() {
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(skipText.getText().toString().contains("跳过")){
                    enterWithUser(currentUser);
                }
            }
        });
    }

    /**
     * Signs off any earlier analytics profile and cancels pending presenter requests before
     * starting new ones. With a saved user, offline marks it ready at once, while online starts a
     * login whose result arrives in onAutoLogin. Splash and version requests run either way.
     */
    private void startSplash() {
        MobclickAgent.onProfileSignOff();
        ((StartupPresenter) presenter).cancelRequests();
        ((StartupPresenter) presenter).preloadData();
        currentUser = PrefsStore.getLogin(getApplicationContext());
        if(currentUser!=null){
            if(!NetworkUtils.isNetworkAvailable()){
                ToastUtil.showToast(getApplicationContext(),"离线中...");
                userReady = true;
            }else{
                ((StartupPresenter) presenter).login(currentUser);
            }
        }
        ((StartupPresenter) presenter).loadSplash();
        ((StartupPresenter) presenter).loadLatestVersion();
        // Timer and handler both run 5000 ms; whichever fires first navigates, and navigated stops
        // the other.
        new SkipCountDownTimer(5000L, 1000L).start();

        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // A saved user enters MainActivity even if login has not confirmed it; only no
                // user and not ready goes to goToLogin.
                if(currentUser == null && !userReady){
                    goToLogin();
                }else{
                    enterWithUser(currentUser);
                }

            }
        }, 5000L);
    }

    /**
     * Exit used by checkVersion; because it sets navigated, a mismatch reported before the five
     * seconds end takes the place of the normal entry.
     */
    private void openUpdateActivity() {
        if (!navigated) {
            navigated = true;
            startActivity(new Intent(this, UpdateVersionActivity.class));
            finish();
        }
    }


    /**
     * Opens MainActivity after a 未登录 (not logged in) toast, still registering a saved but
     * unconfirmed user with App when one exists.
     */
    private void goToLogin() {
        if (!navigated) {
            navigated = true;
            ToastUtil.showToast(this,"未登录");
            if(currentUser!=null){
                App.getApp().setLoginInfo(currentUser);
            }
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }


    /**
     * Paired with onResume so MobclickAgent tracks this activity's session.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void hideLoading() {

    }

    /**
     * Skips null or empty versions and exact matches with AppInfo's version name before the
     * two-part check in checkVersion.
     */
    @Override
    public void showVersion(VersionResponse data) {
        String versionName = AppInfo.getVersionName();
        if (data != null && !TextUtils.isEmpty(data.getVersion())) {
            if (!data.getVersion().equals(versionName)) {
                checkVersion(data, versionName);
            }
        }
    }

    /**
     * A user with a non-empty id marks ready; a failed login while offline also marks ready so the
     * saved user can enter. A failure while online leaves userReady false, so the timer ends in
     * goToLogin.
     */
    @Override
    public void onAutoLogin(HealthUser healthUser) {
        if (healthUser != null && !TextUtils.isEmpty(healthUser.getId())) {
            healthUser.setPassword(healthUser.getChatId());
            healthUser.setMail(healthUser.getMail());
            userReady = true;
        }else if(!NetworkUtils.isNetworkAvailable()){
            ToastUtil.showToast(getApplicationContext(),"离线中...");
            userReady = true;
        }
    }

    @Override
    public void showSplashImage(String data) {
        // Loads the URL into the splash image with a white placeholder while it loads.
        ImageLoader.loadImageWithPlaceholder(this, data, imageView,0.1F, new ColorDrawable(getResources().getColor(R.color.white)));
    }

    @Override
    public void showError() {

    }

    protected StartupPresenter createStartupPresenter() {
        return new StartupPresenter();
    }

    /**
     * BaseActivity keeps this as presenter; every cast to StartupPresenter here depends on it.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createStartupPresenter();
    }

}
