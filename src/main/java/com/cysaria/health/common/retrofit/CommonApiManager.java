/*
 * A lazily created singleton handles the version check and the update download. The constructor
 * binds a version service to the default base URL. resetVersionApiService swaps that service, so
 * later getVersion calls go to the new host. downloadVersion builds its own Retrofit with a
 * byte-array converter on the same OkHttp client.
 */
package com.cysaria.health.common.retrofit;

import com.cysaria.health.common.retrofit.api.VersionApiService;
import com.cysaria.health.common.retrofit.converter.bytes.ByteArrayConverterFactory;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.health.common.utils.AppInfo;

import io.reactivex.Observable;

import okhttp3.FormBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 公共请求
 */

public class CommonApiManager extends BaseApiManager {

    private static CommonApiManager sInstance;

    private VersionApiService mVersionApiService;

    public static CommonApiManager getInstance() {
        if (CommonApiManager.sInstance == null) {
            synchronized (CommonApiManager.class) {
                if (CommonApiManager.sInstance == null) {
                    CommonApiManager.sInstance = new CommonApiManager();
                }
            }
        }
        return sInstance;
    }

    private CommonApiManager() {
        mVersionApiService = createApiService(VersionApiService.class, VersionApiService.BASE_URL);
    }

    /**
     * 获取版本检测
     */
    public Observable<VersionResponse> getVersion() {
        FormBody.Builder builder = new FormBody.Builder();
        // Both fields go through the checkValue overload that keeps empty values, so an empty
        // version name is still posted as an empty versionNumber field.
        checkValue(builder, "versionNumber", AppInfo.getVersionName());
        checkValue(builder, "laboratory", "ANDROID_HEALTH_DOCTOR");
        FormBody body = builder.build();

        return mVersionApiService.getVersion(body);
    }

    /**
     * 重置版本服务地址
     */
    public void resetVersionApiService(String baseUrl) {
        // Only later calls see the new service; an Observable obtained from getVersion earlier
        // stays bound to the old one.
        mVersionApiService = createApiService(VersionApiService.class, baseUrl);
    }

    /**
     * 下载更新文件
     */
    public Observable<byte[]> downloadVersion(String url){
        // Built on every call and not affected by resetVersionApiService; an absolute url replaces
        // BASE_URL, while a relative one is resolved against it.
        return new Retrofit.Builder()
                .baseUrl(VersionApiService.BASE_URL)
                .client(getHttpClient())
                .addConverterFactory(ByteArrayConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(VersionApiService.class).downloadVersion(url);
    }
}
