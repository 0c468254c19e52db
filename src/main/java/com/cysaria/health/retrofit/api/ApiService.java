package com.cysaria.health.retrofit.api;

import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.retrofit.response.UploadUrlDataResponse;

import io.reactivex.i_2;

import retrofit2.b.f;
import retrofit2.b.s;

public interface ApiService {

    String BASE_URL = Constants.healthBaseUrl;

    /**
     * attachmentId fills the {attachmentId} placeholder in the path, so it must not be null.
     */
    @f(a = "/health/attachment/info/{attachmentId}")
    i_2<UploadUrlDataResponse> getUploadUrlData(@s(a = "attachmentId") String attachmentId);
}
