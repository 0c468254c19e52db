package com.cysaria.health.drug.common.retrofit.api;

import com.cysaria.health.common.utils.Constants;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit endpoint that downloads an attachment image by id as a raw ResponseBody wrapped in an
 * RxJava Observable.
 */
public interface DownloadApiService {
    String BASE_URL = Constants.healthBaseUrl;

    /**
     * The leading slash makes Retrofit resolve this path from the host root, ignoring any path
     * segment in the base URL.
     */
    @GET("/health/attachment/image/{attachmentId}")
    Observable<ResponseBody> getDownloadData(@Path("attachmentId") String attachmentId);

}
