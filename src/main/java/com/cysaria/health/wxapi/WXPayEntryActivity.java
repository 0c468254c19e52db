/*
 * Receives WeChat's callback intent and lets the SDK parse it into onResp. A successful payment is
 * broadcast within the process, and the screen closes itself on any response.
 */
package com.cysaria.health.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cysaria.health.common.utils.Constants;

/**
 * WeChat Pay's result screen: WeChat opens it after a PayReq; a paid order is announced to the
 * paying screens (TipDoctorActivity, PreparePayActivity) with the local "patient_pay_success"
 * broadcast, which then ask the server for the result.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The value from Constants.getDecryptedConfig is passed to the SDK as its app id;
        // handleIntent parses the launching intent and calls back onReq or onResp.
        wxApi = WXAPIFactory.createWXAPI(this, Constants.getDecryptedConfig());
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this instance is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful pay response is broadcast; a cancel or failure just closes the screen,
        // so the listeners hear nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            // LocalBroadcastManager delivers only to receivers registered in this process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("patient_pay_success"));
        }
        // Runs for every response, so this screen never stays open.
        finish();
    }
}
