/*
 * Declares one Retrofit endpoint that fetches attachment info by id. It puts attachmentId into the
 * path and uses Constants.healthBaseUrl as the base URL.
 */
package com.cysaria.health.retrofit.api;

import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.retrofit.response.UploadUrlDataResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface ApiService {

    String BASE_URL = Constants.healthBaseUrl;

    @GET(value = "/health/attachment/info/{attachmentId}")
    Observable<UploadUrlDataResponse> getUploadUrlData(@Path(value = "attachmentId") String attachmentId);
}
