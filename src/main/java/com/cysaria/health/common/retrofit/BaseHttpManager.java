/*
 * Holds the single OkHttp client an API manager uses, built once in the constructor with 10-second
 * connect and read timeouts and returned by getHttpClient.
 */
package com.cysaria.health.common.retrofit;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 网络请求管理
 */

class BaseHttpManager {
    private final OkHttpClient mClient;

    BaseHttpManager() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.readTimeout(10, TimeUnit.SECONDS);

        builder.connectTimeout(10, TimeUnit.SECONDS);

        mClient = builder.build();
    }

    public OkHttpClient getHttpClient() {
        return mClient;
    }
}
