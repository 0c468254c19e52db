/*
 * Shows a pending consultation's doctor name, consultation type and fee, and lets the patient pay
 * for it. Each onResume asks ConsultationPresenter to load the consultation named by the
 * "consultation_id" extra. The presenter answers through showConsultation, which keeps the
 * ConsultationVo and doctor chat id that the pay click and the chat message rely on. Tapping pay
 * sends a fee above zero to loadConsultationDetails and a zero or missing fee to
 * cancelConsultation. The presenter then reports back through callbacks such as onPayOrderReady,
 * which hands the signed order to the WeChat OpenSDK, and onPaySuccess, which sends a consultation
 * chat message and opens MyConsultationPageActivity.
 */
package com.cysaria.health.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.cysaria.agoraio.call.AgoraManager;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.bean.consultation.ConsultationVoExt;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.message.ConsultationMessage;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.common.widget.dialog.NotifyDialog;
import com.cysaria.health.common.widget.dialog.DialogCallback;
import com.cysaria.health.presenter2.ConsultationPresenter;
import com.cysaria.health.view.ConsultationDetailView;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;
import com.cysaria.ksoap.client.health.entity.ConsultationRequest;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;
import com.cysaria.ksoap.client.health.entity.HealthUser;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class PreparePayActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnClickListener, ConsultationDetailView {

    /**
     * Read from the "consultation_id" extra in initViews and replaced in onNewIntent; every
     * presenter call in this class receives it.
     */
    private String consultationId;
    /**
     * In this class it is read only for the check that both extras are not empty.
     */
    private String patientId;

    private TextView tvName;
    private TextView tvConsultType;
    private TextView tvTotal;
    private TextView tvTotalYuan;
    private Button payButton;

    private String doctorChatId;
    /**
     * Stays null until showConsultation receives a non-null result, so onClick and
     * buildConsultationMessage depend on that callback having run first.
     */
    private ConsultationVo consultation;

    /**
     * Created and registered in initViews; onPayOrderReady sends the payment request through it.
     */
    private IWXAPI wxApi;
    private BroadcastReceiver payReceiver;
    private LoadingDialog payDialog;// 支付窗口

    @Override
    protected BasePresenter createPresenter() {
        return createConsultationPresenter();
    }

    protected ConsultationPresenter createConsultationPresenter() {
        return new ConsultationPresenter();
    }

    /**
     * Both the back key and the back button use this dialog; only confirming closes the screen.
     */
    private void showExitDialog(String msg) {
        new NotifyDialog(this, true, msg)
                .setCallback(new DialogCallback() {
                    @Override
                    public void onConfirm() {
                        // finish() runs 500 ms after confirm, on the Timer's own thread rather
                        // than the main thread.
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                })
                .show();
    }

    private void registerPayReceiver() {
        // Any "patient_pay_success" broadcast logs an analytics event and calls cancelConsultation
        // with the current consultationId.
        payReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                MobclickAgent.onEvent(PreparePayActivity.this, "advisory_pay");
                ((ConsultationPresenter) presenter).cancelConsultation(consultationId);
            }
        };
        // Uses the local broadcast manager, so only broadcasts sent inside this app reach it;
        // onDestroy unregisters it.
        getLocalBroadcastManager().registerReceiver(payReceiver, new IntentFilter("patient_pay_success"));
    }

    private void initViews() {
        // The same Constants.getDecryptedConfig value is also set as PayReq.appId in
        // onPayOrderReady, so registration and the request use one app id.
        String app_id = Constants.getDecryptedConfig();
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(), app_id);
        wxApi.registerApp(app_id);

        consultationId = getIntent().getStringExtra("consultation_id");
        patientId = getIntent().getStringExtra("patient_id");

        // The screen closes only when both extras are empty, so either one is enough to stay. The
        // view lookups below still run after finish().
        if (TextUtils.isEmpty(consultationId) && TextUtils.isEmpty(patientId)) {
            finish();
        }

        tvName = (TextView) findViewById(R.id.tv_name);
        tvConsultType = (TextView) findViewById(R.id.tv_consult_type);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvTotalYuan = (TextView) findViewById(R.id.tv_total2);
        payButton = (Button) findViewById(R.id.bt_pay);

        payButton.setOnClickListener(this);
    }

    private void loadConsultation() {
        ((ConsultationPresenter) presenter).loadConsultation(consultationId);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadingDialog() {
        // The dialog is built once and reused, so the dismiss listener is attached a single time.
        if (payDialog == null) {
            payDialog = new LoadingDialog(this, getString(R.string.paying), false);
            // Every dismissal, whether from hideLoading, showError or onDestroy, reaches
            // onDismiss.
            payDialog.setOnDismissListener(this);
        }
        payDialog.show();
    }

    @Override
    public void showConsultation(ConsultationVoExt consultationVoExt) {
        // A null result leaves the earlier consultation fields untouched, but the pay button below
        // still becomes visible.
        if (consultationVoExt != null) {
            consultation = consultationVoExt.getConsultationVo();
            doctorChatId = consultationVoExt.getDoctorChatID();

            tvName.setText(consultation.getUserAllInfoVO().getRealName());
            tvConsultType.setText(new ConsultationType(consultation.getConsultationRequest().getConsultationType()).getName());
            // Expenses is a boxed Float, so null is checked before comparing. For example, 25.0
            // prints as "￥25.0元", while null or a negative value prints "￥0元".
            if (consultation.getConsultationRequest().getExpenses() != null && consultation.getConsultationRequest().getExpenses() >= 0.0F) {
                tvTotal.setText("￥" + consultation.getConsultationRequest().getExpenses() + "元");
                tvTotalYuan.setText("￥" + consultation.getConsultationRequest().getExpenses() + "元");
            } else {
                tvTotal.setText("￥0元");
                tvTotalYuan.setText("￥0元");
            }
        }
        payButton.setVisibility(View.VISIBLE);

    }

    @Override
    public void onPayOrderReady(Map<String, String> payParams) {
        // Each field comes from a lowercase key in payParams, and a missing key leaves that field
        // null.
        PayReq request = new PayReq();
        request.appId = Constants.getDecryptedConfig();
        request.partnerId = payParams.get("partnerid");
        request.prepayId = payParams.get("prepayid");
        request.nonceStr = payParams.get("noncestr");
        request.timeStamp = payParams.get("timestamp");
        request.packageValue = payParams.get("package");
        request.sign = payParams.get("sign");
        request.signType = "MD5";
        wxApi.sendReq(request);
    }

    @Override
    public void setPayClickable(boolean clickable) {
        // This changes only clickability; the button's enabled look is untouched.
        payButton.setClickable(clickable);
    }

    /**
     * 聊天
     */
    private void sendConsultationMessage() {
        // Needs consultation and doctorChatId from showConsultation; it is called from
        // onPaySuccess before finish().
        ConsultationMessage consultationMessage = buildConsultationMessage();
        AgoraManager.getInstance().sendConsultationMessage(consultationMessage);
    }

    /**
     * 创建聊天信息
     */
    private ConsultationMessage buildConsultationMessage() {
        // The patient fields come from the logged-in user, and the doctor fields come from the
        // consultation's UserAllInfoVO. The message is stamped with the current time in
        // milliseconds.
        HealthUser patient = App.getInstance().getLoginInfo();

        ConsultationRequest consultationRequest = consultation.getConsultationRequest();
        UserAllInfo doctor = consultation.getUserAllInfoVO();

        return new ConsultationMessage(consultationRequest.getId(),
                consultation.getConsultationRequestProcess().getId(), // the process id slot (was getStatus(), which the entity lacks)
                consultationRequest.getTitle(),
                "",
                doctor.getId(),
                doctorChatId,
                doctor.getHeadImgId(),
                doctor.getRealName(),
                patient.getId(),
                patient.getChatId(),
                patient.getRealName(),
                patient.getHeadPhotoId(),
                11,
                1,
                0,
                System.currentTimeMillis()
        );
    }

    @Override
    public void hideLoading() {
        // Posted to the UI thread so the presenter can call this from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (payDialog != null) {
                    payDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void back(View view) {
        showExitDialog("是否稍后付款？");
    }

    @Override
    public void showPayFailed() {
        ToastUtil.showToast(getApplicationContext(), "支付失败，请检查网络并确认订单是否过期");
    }

    @Override
    public void onPaySuccess() {
        // The message is sent before finish(), while consultation is still set.
        sendConsultationMessage();
        ToastUtil.showToastText("支付成功");
        Intent intent = new Intent(PreparePayActivity.this, MyConsultationPageActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void showQueryOrderFailed() {
        ToastUtil.showToast(getApplicationContext(), "查询订单状态失败");
    }

    @Override
    public void onPayPending() {
        ToastUtil.showToast(PreparePayActivity.this, "请继续完成支付");
        // Unlike onPaySuccess, this screen stays open underneath, so returning to it runs onResume
        // and reloads the consultation.
        Intent intent = new Intent(PreparePayActivity.this, MyConsultationPageActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // A strictly positive fee pays and a zero or missing one does not: 0.0 goes to
        // cancelConsultation, and 0.01 goes to loadConsultationDetails.
        switch (v.getId()) {
            case R.id.bt_pay:
                // A missing fee is treated as free, as in the price display
                if (consultation.getConsultationRequest().getExpenses() != null && consultation.getConsultationRequest().getExpenses() > 0.0F) {
                    ((ConsultationPresenter) presenter).loadConsultationDetails(consultationId);
                } else {
                    ((ConsultationPresenter) presenter).cancelConsultation(consultationId);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Views and the SDK are set up before the receiver is registered; the data itself loads in
        // onResume.
        initViews();
        registerPayReceiver();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new extras, and the onResume that follows
        // reloads with the new consultationId.
        setIntent(intent);
        consultationId = intent.getStringExtra("consultation_id");
        patientId = intent.getStringExtra("patient_id");

        if (TextUtils.isEmpty(consultationId) && TextUtils.isEmpty(patientId)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen comes back to the foreground, including after returning
        // from the payment app.
        loadConsultation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payReceiver != null) {
            getLocalBroadcastManager().unregisterReceiver(payReceiver);
        }
        if (payDialog != null) {
            payDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Re-enables the pay button that setPayClickable(false) may have blocked, then calls the
        // presenter's onDestroy.
        setPayClickable(true);
        ((ConsultationPresenter) presenter).onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitDialog("是否稍后付款？");
            // super is skipped for the back key, so the exit dialog decides whether the screen
            // closes.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showError() {
        // Errors only close the paying dialog here; any message is left to other callbacks.
        hideLoading();
    }

    @Override
    public void finishView() {
        finish();
    }
}
