/*
 * Receives callbacks that the WeChat SDK sends to the app, and closes itself after each one.
 * onCreate passes the launching intent to the API object from WeChatApi.getWxApi, with this
 * activity as the handler, so the SDK calls back into onReq or onResp. onResp sends authorization
 * replies to handleAuthResponse, which only logs the outcome and hides the returned code. Both
 * callbacks then finish the activity.
 */
package com.cysaria.health.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.cysaria.health.presenter.WeChatApi;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {


    /**
     * 请求授权的响应数据处理
     */
    private void handleAuthResponse(SendAuth.Resp resp) {
        // Only these four outcomes are logged; any other error code falls through with nothing
        // logged.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Log.d("PrivateTag", "用户拒绝");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Log.d("PrivateTag", "用户取消");
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                Log.d("PrivateTag", "不支持");
                break;
            case BaseResp.ErrCode.ERR_OK:
                //成功，resp.code即为返回的code值（不写入日志）
                Log.e("code......", "微信code为: " + (resp.code == null ? "null" : "***"));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate; handing over the intent is what leads to onReq or onResp
        // running on this activity.
        WeChatApi.getWxApi().handleIntent(this.getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        super.onReq(baseReq);

        switch (baseReq.getType()) {
            default:break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);

        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp)baseResp;
            handleAuthResponse(resp);
        }

        finish();
    }
}
