/*
 * Declares one Retrofit endpoint that posts a request body to the news-info page path and emits
 * the parsed AdvertiseResponse through an RxJava Observable.
 */
package com.cysaria.health.retrofit.api;

import com.cysaria.health.retrofit.response.AdvertiseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AdvertiseApiService {

    String BASE_URL = "http://api.example:8221";

    @POST(value = "/health/newsInfo/index/page")
    Observable<AdvertiseResponse> getAdvertise(@Body RequestBody body);
}
