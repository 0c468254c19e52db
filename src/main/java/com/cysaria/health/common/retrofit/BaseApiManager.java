package com.cysaria.health.common.retrofit;

import android.text.TextUtils;

import okhttp3.q;

import retrofit2.Retrofit;
import retrofit2.a.a.a;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 接口管理
 */

public abstract class BaseApiManager extends BaseHttpManager {
    protected void checkValue(q.a builder, String key, String value) {
        checkValue(builder, key, value, true);
    }

    protected void checkValue(q.a builder, String key, String value, boolean keepSurplusEmpty) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        if (!TextUtils.isEmpty(value) || keepSurplusEmpty) {
            builder.a(key, value);
        }
    }

    protected <T> T createApiService(Class<T> clazz, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(a.a())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.a())
                .build()
                .create(clazz);
    }
}
