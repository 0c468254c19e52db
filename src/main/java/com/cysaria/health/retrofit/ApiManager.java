/*
 * Lazily built singleton that holds Retrofit service proxies for the main API, version checks,
 * advertisements and the ID-card recognition service, all created through
 * BaseApiManager.createApiService. Each public method builds a form body, or passes an ID through,
 * and returns the proxy's Observable or Call without executing it. Callers therefore decide when,
 * and on which thread, requests run. Only the version proxy can be swapped at runtime, through
 * resetVersionApiService, and later getVersion calls use the new base.
 */
package com.cysaria.health.retrofit;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.retrofit.BaseApiManager;
import com.cysaria.health.common.retrofit.api.VersionApiService;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.AppInfo;
import com.cysaria.health.common.utils.NullSafe;
import com.cysaria.health.common.utils.SecretLib;
import com.cysaria.health.common.utils.crypto.AesHexDecryptor;
import com.cysaria.health.retrofit.api.AdvertiseApiService;
import com.cysaria.health.retrofit.api.ApiService;
import com.cysaria.health.retrofit.api.BaiduDevApiService;
import com.cysaria.health.retrofit.response.AdvertiseResponse;
import com.cysaria.health.retrofit.response.BaiduAccessTokenResponse;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;
import com.cysaria.health.retrofit.response.UploadUrlDataResponse;

import io.reactivex.Observable;

import okhttp3.FormBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;

public class ApiManager extends BaseApiManager {

    private ApiService mApiService;


    private VersionApiService mVersionApiService;

    private AdvertiseApiService mAdvertiseService;
    private BaiduDevApiService mBaiduDevApiService;

    /**
     * Private, so getInstance is the only way to get an instance; all four proxies are created
     * once here.
     */
    private ApiManager() {
        mApiService = createApiService(ApiService.class, ApiService.BASE_URL);
        mVersionApiService = createApiService(VersionApiService.class, "http://version.service.example:8208/");
        mAdvertiseService = createApiService(AdvertiseApiService.class, "http://health.service.example:8221");
        mBaiduDevApiService = createApiService(BaiduDevApiService.class, "https://aip.baidubce.com/");
    }

    private static ApiManager sInstance;

    public static ApiManager getInstance() {
        // The first check skips locking once the instance exists; the second check, under the
        // class lock, stops two threads that both saw null from building two instances.
        if (sInstance == null) {
            synchronized (ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new ApiManager();
                }
            }
        }
        return sInstance;
    }

    public Call<BaiduIDCardRecognitionResponse> distinguishIDCard(String accessToken,
                                                                 String base64Image) {
        FormBody formBody = new FormBody.Builder()
                .add("access_token", accessToken)
                .add("id_card_side", "front")
                .add("image", base64Image)
                .build();

        // Builds a new Retrofit for each call, with the shared HTTP client and a Gson converter,
        // and returns an unexecuted Call. The form always asks for the front side of the card and
        // sends the image as given.
        return new Retrofit.Builder()
                .baseUrl("https://aip.baidubce.com/")
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(BaiduDevApiService.class)
                .distinguishIDCard(formBody);
    }

    /**
     * 获取轮播图数据信息
     *
     * @param typeCode 广告类型Code
     * @param pageNum  页码
     */
    public Observable<AdvertiseResponse> getAdvertiseData(String typeCode, int pageNum) {
        // clientType is always sent as 0; pageNum and typeCode are sent as strings.
        FormBody body = new FormBody.Builder()
                .add("clientType", String.valueOf(0))
                .add("pageNum", String.valueOf(pageNum))
                .add("typeCode", typeCode)
                .build();
        return mAdvertiseService.getAdvertise(body);
    }


    public Observable<UploadUrlDataResponse> getUploadUrlData(String attachmentId) {
        return mApiService.getUploadUrlData(attachmentId);
    }


    public Observable<VersionResponse> getVersion() {
        // Sends the running app's version name together with a fixed laboratory tag.
        FormBody body = new FormBody.Builder()
                .add("versionNumber", AppInfo.getVersionName())
                .add("laboratory", "ANDROID_HEALTH_PAL")
                .build();
        return mVersionApiService.getVersion(body);
    }


    public Observable<BaiduAccessTokenResponse> requestBaiduDevToken() {
        // Client-credentials request; the client id and secret are decrypted on each call with the
        // key that SecretLib provides for the application context.
        FormBody body = new FormBody.Builder()
                .add("grant_type", "client_credentials")
                .add("client_id", NullSafe.stringOrEmpty(AesHexDecryptor.decrypt("0CA1436E41825F241CE8E4EB84270BB757D62E447EC18679B6A8C88F2BE0D90C", SecretLib.getHighLevelSecretKey(GlobalApplication.getAppContext()))))
                .add("client_secret", NullSafe.stringOrEmpty(AesHexDecryptor.decrypt("8F3E4FE7C4176BB2673C4ADD54525DF8524A3A2A5EFF72FD484BF1329D0C93128E813AC4B52750C0130FAC69A99DD2F6", SecretLib.getHighLevelSecretKey(GlobalApplication.getAppContext()))))
                .build();
        return mBaiduDevApiService.requestAccessToken(body);
    }

    /**
     * Replaces only the version proxy; the argument is passed to createApiService as its base URL.
     */
    public void resetVersionApiService(String ip) {
        mVersionApiService = createApiService(VersionApiService.class, ip);
    }
}
