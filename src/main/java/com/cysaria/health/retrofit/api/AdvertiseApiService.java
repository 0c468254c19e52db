package com.cysaria.health.retrofit.api;

import com.cysaria.health.retrofit.response.AdvertiseResponse;

import io.reactivex.i_2;

import okhttp3.aa;

import retrofit2.b.a;
import retrofit2.b.o;

/**
 * Paths here begin with a slash, so Retrofit resolves them against the host root of BASE_URL.
 */
public interface AdvertiseApiService {

    String BASE_URL = "http://api.example:8221";

    /**
     * Posts the prebuilt body unchanged and returns the paged news list response.
     */
    @o(a = "/health/newsInfo/index/page")
    i_2<AdvertiseResponse> getAdvertise(@a aa body);
}
