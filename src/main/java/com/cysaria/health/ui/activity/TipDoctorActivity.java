/*
 * Lets the signed-in user tip the doctor named by the doctor_id extra, choosing one of five fixed
 * amounts and paying through the WeChat SDK. Pressing pay sends a Reward in hundredths to
 * QueryPresenter.loadPayOrder; the signed payment fields come back through showFormValues, which
 * builds a PayReq, hands it to WeChat and keeps the reward id. A local patient_pay_success
 * broadcast then makes the receiver ask the presenter to check that reward's result.
 * showPaySuccess, showPayError and showPayOrderFailed only show toasts.
 */
package com.cysaria.health.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cysaria.health.R;
import com.cysaria.health.app.App;
import com.cysaria.health.common.listener.PickerEvents;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.ui.activities.BaseActivity;
import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.common.utils.ToastUtil;
import com.cysaria.health.common.widget.dialog.LoadingDialog;
import com.cysaria.health.presenter2.QueryPresenter;
import com.cysaria.health.view.FormView;
import com.cysaria.health.widget.linearlayout.HorizontalLinearLayout;
import com.cysaria.ksoap.client.health.entity.Reward;

import java.util.Map;

public class TipDoctorActivity extends BaseActivity implements DialogInterface.OnDismissListener,FormView {
    private Button payButton;
    private TextView totalText;
    private LoadingDialog payingDialog;
    private HorizontalLinearLayout pickerLayout;
    /**
     * Selected tip in yuan; starts at 2 to match the first picker item and the initial total
     * label.
     */
    private float rewardAmount = 2;
    private String doctorId;
    private IWXAPI wxApi;
    private BroadcastReceiver paySuccessReceiver;
    /**
     * Set from the order response; the receiver ignores payment broadcasts until it is present.
     */
    private String rewardId;

    private void readExtras() {
        doctorId = getIntent().getStringExtra("doctor_id");
        if(TextUtils.isEmpty(doctorId)) finish();
    }

    private void initViews() {
        // The same config value serves as the WeChat app id for registration here and for every
        // PayReq.
        String appId = Constants.getDecryptedConfig();
        wxApi = WXAPIFactory.createWXAPI(getApplicationContext(),appId);
        wxApi.registerApp(appId);
        pickerLayout = (HorizontalLinearLayout) findViewById(R.id.ll_content);
        totalText = (TextView) findViewById(R.id.tv_total2);
        payButton = (Button) findViewById(R.id.bt_pay);
    }

    private void registerPayReceiver() {
        paySuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(!TextUtils.isEmpty(rewardId))
                ((QueryPresenter) presenter).checkPayResult(rewardId);
            }
        };
        getLocalBroadcastManager().registerReceiver(paySuccessReceiver,new IntentFilter("patient_pay_success"));
    }


    // QueryPresenter calls showLoading before a request and hideLoading after it, so showLoading
    // shows the paying dialog and hideLoading closes it; showError is left empty.
    @Override
    public void showError() {

    }

    @Override
    public void showLoading() {
        // The dialog is built once and reused; its dismiss listener routes every close, including
        // from hideLoading, through onDismiss.
        if(payingDialog == null){
            payingDialog = new LoadingDialog(this,getString(R.string.paying),false);
            payingDialog.setOnDismissListener(this);
        }
        payingDialog.show();
    }

    @Override
    public void showPaySuccess() {
        ToastUtil.showToast(getApplicationContext(),"支付成功");
    }

    @Override
    public void showPayError() {
        ToastUtil.showToast(getApplicationContext(),"支付发生错误");
    }

    @Override
    public void showFormValues(Map<String, String> data) {
        // Map keys are the lowercase payment field names; a missing key leaves that PayReq field
        // null. The sign type is always MD5.
        PayReq request = new PayReq();
        request.appId = Constants.getDecryptedConfig();
        request.partnerId = data.get("partnerid");
        request.prepayId= data.get("prepayid");
        request.nonceStr= data.get("noncestr");
        request.timeStamp= data.get("timestamp");
        request.packageValue= data.get("package");
        request.sign= data.get("sign");
        request.signType = "MD5";
        // Stored before sendReq so the success broadcast can check this reward.
        this.rewardId =  data.get("rewardid");
        wxApi.sendReq(request);
    }

    /**
     * Runs each time the paying dialog closes, re-enabling the pay button and calling the
     * presenter's onDestroy.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        setPayButtonEnabled(true);
        ((QueryPresenter) presenter).onDestroy();
    }

    /**
     * Toggles clickability rather than the enabled state, so the button's look does not change.
     */
    public void setPayButtonEnabled(boolean enabled){
        payButton.setClickable(enabled);
    }

    @Override
    public void hideLoading() {
        // Posted to the UI thread so the dialog can be dismissed even when this is called off the
        // main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(payingDialog!=null)payingDialog.dismiss();
            }
        });
    }

    @Override
    public void showPayOrderFailed() {
        ToastUtil.showToast(getApplicationContext(),"支付订单失败，请重试");
    }

    private void setupListeners() {
        totalText.setText("2元");
        pickerLayout.setOnItemPickerListener(new PickerEvents(){
            @Override
            public void onPicker(int position) {
                // Positions 0 to 4 map to 2, 5, 10, 20 and 50; any other position keeps the
                // previous amount and label.
                switch (position){
                    case 0:
                        rewardAmount = 2;
                        totalText.setText("2元");
                        break;
                    case 1:
                        rewardAmount = 5;
                        totalText.setText("5元");
                        break;
                    case 2:
                        rewardAmount = 10;
                        totalText.setText("10元");
                        break;
                    case 3:
                        rewardAmount = 20;
                        totalText.setText("20元");
                        break;
                    case 4:
                        rewardAmount = 50;
                        totalText.setText("50元");
                        break;
                }
            }
        });
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Reward reward = new Reward();
                reward.setPayType("reward_weixin");
                // Converted to hundredths: 5 becomes 500. The picker only sets whole amounts, so
                // the cast drops nothing.
                reward.setAmountPayable((int)(rewardAmount*100));
                reward.setFromId(App.getApp().getLoginInfo().getId());
                reward.setToId(doctorId);
                ((QueryPresenter) presenter).loadPayOrder(reward);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);
        readExtras();
        initViews();
        setupListeners();
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate so later broadcasts no longer reach this
        // activity.
        if(paySuccessReceiver !=null)getLocalBroadcastManager().unregisterReceiver(paySuccessReceiver);
    }

    protected QueryPresenter newPresenter() {
        return new QueryPresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }
}
