/*
 * Declares Retrofit calls to the OCR host at BASE_URL. One posts a body to get an access token as
 * an RxJava Observable; the other posts an ID-card recognition request and returns a Call.
 */
package com.cysaria.health.retrofit.api;

import com.cysaria.health.retrofit.response.BaiduAccessTokenResponse;
import com.cysaria.health.retrofit.response.BaiduIDCardRecognitionResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.Call;

public interface BaiduDevApiService {

    String APP_KEY = "0CA1436E41825F241CE8E4EB84270BB757D62E447EC18679B6A8C88F2BE0D90C";

    String APP_SECRET_KEY = "8F3E4FE7C4176BB2673C4ADD54525DF8524A3A2A5EFF72FD484BF1329D0C93128E813AC4B52750C0130FAC69A99DD2F6";

    String BASE_URL = "https://aip.baidubce.com/";

    @POST(value = "oauth/2.0/token")
    Observable<BaiduAccessTokenResponse> requestAccessToken(@Body RequestBody body);

    /**
     * Returns a Call rather than an Observable, so the caller chooses between execute() on a
     * worker thread and enqueue().
     */
    @POST(value = "rest/2.0/ocr/v1/idcard")
    Call<BaiduIDCardRecognitionResponse> distinguishIDCard(@Body RequestBody body);
}
