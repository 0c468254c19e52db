/*
 * Declares the Retrofit endpoints of the drug160 back end. Each one takes a prebuilt request body
 * and returns its matching response type. Most return Observables for RxJava chains, and
 * getDrugList also has a Call form for blocking use.
 */
package com.cysaria.health.drug.drug160.retrofit.api;

import com.cysaria.health.common.utils.Constants;
import com.cysaria.health.drug.drug160.retrofit.response.BookPrescriptionResponse;
import com.cysaria.health.drug.drug160.retrofit.response.CreateDrugOrderResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugCategoryResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugDetailResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugExpressResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugListResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderListResponse;
import com.cysaria.health.drug.drug160.retrofit.response.OrderTransportResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 160药品接口: every method POSTs its form (token first) to drug160/&lt;method&gt; and reads {state, data}.
 */
public interface Drug160ApiService {
    /** Read once, when this interface is first used; drug picture paths are relative to it too. */
    String BASE_URL = Constants.healthBaseUrl;

    @POST("drug160/getDrugList")
    Observable<DrugListResponse> getDrugList(@Body RequestBody body);

    /**
     * Posts to the same endpoint as getDrugList but returns a Call, so a caller already on a
     * background thread can run it with execute() and read the Response directly.
     */
    @POST("drug160/getDrugList")
    Call<DrugListResponse> getDrugListSynchronization(@Body RequestBody body);

    @POST("drug160/getDrugCategory")
    Observable<DrugCategoryResponse> getDrugCategory(@Body RequestBody body);

    @POST("drug160/getDrugDetail")
    Observable<DrugDetailResponse> getDrugDetail(@Body RequestBody body);

    /**
     * The path, not the method name, picks the endpoint: this method posts to getDrugExpress and
     * reads a DrugExpressResponse.
     */
    @POST("drug160/getDrugExpress")
    Observable<DrugExpressResponse> getDrugOrderTransport(@Body RequestBody body);

    @POST("drug160/getDrugOrderDetail")
    Observable<DrugOrderDetailResponse> getDrugOrderDetail(@Body RequestBody body);

    @POST("drug160/getDrugOrderList")
    Observable<DrugOrderListResponse> getDrugOrderList(@Body RequestBody body);

    @POST("drug160/getDrugOrderTransportDetail")
    Observable<OrderTransportResponse> getDrugOrderTransportDetail(@Body RequestBody body);

    /**
     * The reply is parsed as BookPrescriptionResponse, whose data carries the order_sn.
     */
    @POST("drug160/bookPrescriptionDrug")
    Observable<BookPrescriptionResponse> bookPrescriptionDrug(@Body RequestBody body);

    @POST("drug160/createDrugOrder")
    Observable<CreateDrugOrderResponse> createDrugOrder(@Body RequestBody body);
}
