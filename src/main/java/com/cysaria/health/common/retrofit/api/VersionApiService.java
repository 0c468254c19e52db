/*
 * Retrofit interface with two calls: a version check posted as a form body and parsed into
 * VersionResponse, and a download of an update file by a URL given per call.
 */
package com.cysaria.health.common.retrofit.api;

import com.cysaria.health.common.retrofit.response.VersionResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * 版本检测的ApiService
 */

public interface VersionApiService {

    /**
     * Default base for both calls; it ends with a slash, which Retrofit requires of a base URL.
     */
    String BASE_URL = "http://update.service.example:8208/";

    /**
     * 获取版本更新
     */
    @POST(value = "version/sync/check.json")
    Observable<VersionResponse> getVersion(@Body RequestBody body);


    /**
     * 下载更新文件
     */
    @GET
    Observable<byte[]> downloadVersion(@Url String url);
}
