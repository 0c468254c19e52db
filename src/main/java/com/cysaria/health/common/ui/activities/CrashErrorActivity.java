/*
 * Screen shown after a crash. It marks the app state as 2, reports the crash through
 * CrashPresenter, and counts down five seconds on screen before restarting the app. The countdown
 * runs on CrashHandler messages that start in onResume and are removed in onStop.
 */
package com.cysaria.health.common.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.cysaria.health.common.R;
import com.cysaria.health.common.app.AppStateManager;
import com.cysaria.health.common.manager.CrashManager;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.presenter.CrashPresenter;
import com.cysaria.health.common.callback3.StatusView;

import java.lang.ref.WeakReference;

/**
 * 项目崩溃，给用户提示
 */

public class CrashErrorActivity extends BaseActivity implements StatusView {

    private TextView messageView;

    private Handler handler;

    /**
     * Holds the activity through a WeakReference, so queued delayed messages do not keep a
     * destroyed activity in memory.
     */
    private static class CrashHandler extends Handler {

        // 自动重启倒计时（秒）
        private int countdown = 5;

        private final WeakReference<CrashErrorActivity> activityRef;

        public CrashHandler(CrashErrorActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            CrashErrorActivity activity = activityRef.get();
            // Each message shows the remaining seconds, decrements the count and schedules the
            // next message one second later; 5, 4, 3, 2 and 1 are shown, and the message that
            // finds 0 restarts the app.
            if ( null != activity && countdown > 0) {
                activity.setMessage("(程序意外崩溃) 自动重启程序将在" + countdown + "秒后...");
                countdown--;
                sendMessageDelayed(Message.obtain(), 1000);
            }else if (null != activity && countdown <= 0){
                activity.restartApp();
            }
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    private void setMessage(String message){
        if (null != messageView){
            messageView.setText(message);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, whose handleLoginState reads the state and reinitialises the
        // app only for -1.
        AppStateManager.getInstance().setState(2);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crash_error);

        ((CrashPresenter) presenter).reportCrash(CrashManager.getErrorInfo(this, getIntent()));

        // 延迟处理
        handler = new CrashHandler(this);
        messageView = (TextView)findViewById(R.id.tv_auto_restart_app);
    }


    private void restartApp() {
        CrashManager.restartApplication(CrashErrorActivity.this, CrashManager.getRestartTarget(getIntent()));
    }

    protected CrashPresenter newPresenter(){
        return new CrashPresenter();
    }

    @Override public void hideLoading() {

    }

    @Override public void showError() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (handler != null) {
            // Starts or resumes the countdown; because the count lives in the handler, coming back
            // after onStop continues from the remaining seconds rather than from 5.
            handler.sendMessage(Message.obtain());
        }
    }

    @Override protected void onStop() {
        super.onStop();
        handler.removeCallbacksAndMessages(null);
    }
}
