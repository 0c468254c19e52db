/*
 * Lets the patient ask the doctor in the "message" extra to become their family doctor, with a
 * typed reason. A click first checks for a non-empty reason, a network connection and today's
 * local request count, then shows a confirm dialog. Confirming fills the message with the reason,
 * the time, the logged-in user, status 11 and type 2. submitRequest then sends and saves it on a
 * worker thread. Back on the UI thread it hides the dialog, broadcasts "invite_message",
 * increments today's count in PrefsStore and disables the button. No presenter is used.
 */
package com.cysaria.health.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.message.InviteMessage;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.NetworkUtils;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.dao.InviteMessageService;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.Date;

public class FamilyDoctorRequestActivity extends BaseActivity implements View.OnClickListener {
    private Button requestButton;
    private EditText reasonEdit;
    /**
     * Taken from the intent and completed in the confirm dialog. The same object is both sent and
     * saved.
     */
    private InviteMessage message;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_request);
        readIntentExtras();
        initViews();
    }

    /**
     * Finishes if the "message" parcel, its doctor ID or the "chatid" extra is missing. finish()
     * does not end onCreate, so initViews still runs afterwards.
     */
    private void readIntentExtras() {
        message = getIntent().getParcelableExtra("message");
        // The "chatid" extra is only checked for presence and is not stored.
        String chatId = getIntent().getStringExtra("chatid");
        if (message == null || TextUtils.isEmpty(message.getDoctorID())
                || TextUtils.isEmpty(chatId)) finish();
    }

    private void initViews() {
        requestButton = (Button) findViewById(R.id.bt_request);
        requestButton.setOnClickListener(this);
        reasonEdit = (EditText) findViewById(R.id.et_reason);
    }

    private String getReasonText() {
        return reasonEdit.getText().toString();
    }

    private void submitRequest() {
        showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Sending and saving run off the UI thread. The save is skipped if sending
                    // throws, and the exception is only printed.
                    AgoraManager.getInstance().sendInviteMessage(message);

                    InviteMessageService dao = new InviteMessageService();
                    dao.saveInviteMessage(message);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Posted back with runOnUiThread from finally, so it runs after a failure too.
                    // The count then rises and the button is disabled either way.
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideLoading();
                            getLocalBroadcastManager().sendBroadcast(new Intent("invite_message"));

                            // The counter is keyed by today's formatted date, so each day has its
                            // own count in PrefsStore.
                            String today = DateUtils.formatDate(new Date());
                            int count = PrefsStore.getFamilyDoctorCount(FamilyDoctorRequestActivity.this, today);
                            count += 1;
                            PrefsStore.putFamilyDoctorCount(FamilyDoctorRequestActivity.this, today, count);
                            if (requestButton != null) {
                                requestButton.setEnabled(false);
                                requestButton.setText("等待医生同意");
                            }
                        }
                    });
                }
            }
        }).start();
    }

    private void showConfirmDialog() {
        new NotifyDialog(this, true, "申请作为你的家庭医生？").setCallback(new DialogCallback() {

            @Override
            public void onConfirm() {
                message.setReason(getReasonText());
                message.setTime(System.currentTimeMillis());
                HealthUser loginUser = App.getInstance().getLoginInfo();
                message.setPatientName(loginUser.getRealName());
                message.setPatientAvatar(loginUser.getHeadPhotoId());
                message.setPatientID(loginUser.getId());
                message.setPatientChatID(loginUser.getChatId());
                // The patient group is cleared explicitly rather than carried over from the
                // intent's message.
                message.setPatientGroupID(null);
                message.setStatus(11);
                message.setType(2);
                submitRequest();
            }

            @Override
            public void onCancel() {
                // do nothing
            }
        }).show();
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created. This activity uses AgoraManager and InviteMessageService
        // directly.
        return null;
    }

    // 显示进度条
    public void showLoading() {
        // The dialog is created once and reused on later submits.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, getString(R.string.loading), false);
        }
        loadingDialog.show();
    }

    // 隐藏进度条
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_request:
                if (TextUtils.isEmpty(getReasonText())) {
                    ToastUtil.showToast(this, "申请理由不能为空");
                } else if (!NetworkUtils.isNetworkAvailable()) {
                    ToastUtil.showToast(this, getString(R.string.network_unavailable));
                } else {
                    int count = PrefsStore.getFamilyDoctorCount(this, DateUtils.formatDate(new Date()));
                    // Only a count of exactly 10 blocks the request. For example, a count of 9
                    // proceeds, and submitRequest then raises today's count to 10.
                    if (count == 10) {
                        ToastUtil.showToast(this, getString(R.string.too_many_family_sign));
                    } else {
                        showConfirmDialog();
                    }
                }
                break;
        }
    }
}
