/*
 * Keeps one static IWXAPI client, created on first use from the application context and registered
 * with WeChat under the decrypted config value, and sends the login request through it.
 */
package com.cysaria.health.presenter;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cysaria.health.app.App;
import com.cysaria.health.common.utils.Constants;

public class WeChatApi {

    /**
     * Null until initWxApi or registerWxApi runs; a later registerWxApi call replaces it.
     */
    private static IWXAPI wxApi;

    public static void initWxApi() {
        registerWxApi(App.getAppContext());
    }

    /**
     * 向微信注册App
     */
    public static void registerWxApi(Context context) {
        //通过 WXAPIFactory 工厂, 获取 IWXAPI 实例
        wxApi = WXAPIFactory.createWXAPI(context, Constants.getDecryptedConfig(), true);
        //将应用的 appId 注册到微信
        wxApi.registerApp(Constants.getDecryptedConfig());
    }

    public static IWXAPI getWxApi() {
        if (wxApi != null) {
            return wxApi;
        } else {
            initWxApi();
            return wxApi;
        }
    }

    /**
     * 微信登录请求
     */
    public static void sendAuthRequest() {
        SendAuth.Req req = new SendAuth.Req();
        // Asks for the user-info scope; the fixed state string travels with the request.
        req.scope = "snsapi_userinfo";
        req.state = "cysaria_doctor_auth";
        getWxApi().sendReq(req);
    }
}
