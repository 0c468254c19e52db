/*
 * Base for API managers: it adds form fields with a rule for empty values and builds Retrofit
 * services on the OkHttp client inherited from BaseHttpManager.
 */
package com.cysaria.health.common.retrofit;

import android.text.TextUtils;

import okhttp3.FormBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 接口管理
 */

public abstract class BaseApiManager extends BaseHttpManager {
    protected void checkValue(FormBody.Builder builder, String key, String value) {
        checkValue(builder, key, value, true);
    }

    /**
     * A null or empty value becomes an empty string and is added only when keepSurplusEmpty is
     * true, so ("a", null, true) sends a= while ("a", null, false) sends nothing; the overload
     * without the flag passes true.
     */
    protected void checkValue(FormBody.Builder builder, String key, String value, boolean keepSurplusEmpty) {
        if (TextUtils.isEmpty(value)) {
            value = "";
        }

        if (!TextUtils.isEmpty(value) || keepSurplusEmpty) {
            builder.add(key, value);
        }
    }

    /**
     * Each call builds a new Retrofit, but all of them use the same client; Gson parses the
     * bodies, and the RxJava 2 adapter lets service methods return Observable.
     */
    protected <T> T createApiService(Class<T> clazz, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(clazz);
    }
}
