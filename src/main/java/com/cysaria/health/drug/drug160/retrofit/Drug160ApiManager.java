/*
 * Wraps the remote drug service calls behind a lazily created singleton. The private constructor
 * builds two Retrofit service interfaces once, through the inherited createApiService: one for the
 * drug API and one for downloads. Most methods start from a form builder that already holds the
 * token field, add request fields through the inherited checkValue or directly, build the body and
 * return the service's Observable. The photo-file prescription booking builds a multipart body
 * instead. getDownloadData sends no form at all, and getDrugListSynchronization builds its own
 * Retrofit instance and returns a Call.
 */
package com.cysaria.health.drug.drug160.retrofit;

import android.text.TextUtils;
import android.util.Log;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.retrofit.BaseApiManager;
import com.cysaria.health.drug.common.retrofit.api.DownloadApiService;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.api.Drug160ApiService;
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

import java.io.File;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 160药品项目接口管理.
 */

public class Drug160ApiManager extends BaseApiManager {
    /**
     * Created once in the constructor and used by every drug call except
     * getDrugListSynchronization.
     */
    private Drug160ApiService mDrug160ApiService;
    private DownloadApiService mDownloadApiService;
    /**
     * Singleton holder, assigned only inside getInstance.
     */
    private static Drug160ApiManager sInstance;

    private Drug160ApiManager() {
        mDrug160ApiService = createApiService(Drug160ApiService.class, Drug160ApiService.BASE_URL);
        mDownloadApiService = createApiService(DownloadApiService.class, DownloadApiService.BASE_URL);
    }

    /**
     * Returns a new builder on each call with the token field first, so requests never share
     * fields. Callers add their own fields after the token.
     */
    private FormBody.Builder getBuildWithDrugToken() {
        FormBody.Builder builder = new FormBody.Builder();
        builder.add("token", "YOUR_DRUG_TOKEN");
        return builder;
    }


    /**
     * Lazy singleton: the unlocked null check skips locking once the instance exists. The second
     * check inside the lock stops a thread that waited for the lock from building a second
     * manager.
     */
    public static Drug160ApiManager getInstance() {
        if (sInstance == null) {
            synchronized (Drug160ApiManager.class) {
                if (sInstance == null) {
                    sInstance = new Drug160ApiManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Posts a prescription booking with a photo as multipart form data. consignee, province,
     * mobile, goods_id and user_id are always added, while address, city and district are added
     * only when non-empty; for example, a city of "" or null sends no city part. drawable must be
     * non-null because its name becomes the file name of the photo part, which is sent as
     * image/jpg.
     */
    public Observable<BookPrescriptionResponse> bookPrescriptionDrug(String consignee, String address
            , String province, String city, String district, String mobile, File drawable, String id) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart("token", "YOUR_DRUG_TOKEN");
        builder.addFormDataPart("consignee", consignee);

        builder.addFormDataPart("province", province);
        builder.addFormDataPart("mobile", mobile);
        builder.addFormDataPart("goods_id", id);
        // The user id is read from the application's login user at call time, not passed in by the
        // caller.
        builder.addFormDataPart("user_id", GlobalApplication.getInstance().getLoginUser().getId());

        if (!TextUtils.isEmpty(address)) builder.addFormDataPart("address", address);
        if (!TextUtils.isEmpty(city)) builder.addFormDataPart("city", city);
        if (!TextUtils.isEmpty(district)) builder.addFormDataPart("district", district);

        builder.addFormDataPart("photo", drawable.getName(), RequestBody.create(MediaType.parse("image/jpg"), drawable));
        MultipartBody request = builder.build();
        return mDrug160ApiService.bookPrescriptionDrug(request);
    }


    /**
     * Same booking as the multipart overload but sent as a form body, where photo is a string
     * value rather than a file upload, and goods_desc and totalFee are added. The address parts,
     * photo and totalFee go through the checkValue overload with false as its flag, unlike the
     * fields above them.
     */
    public Observable<BookPrescriptionResponse> bookPrescriptionDrug(String consignee, String address
            , String province, String city, String district, String mobile, String photo, String goodsDesc
            , int totalFee) {
        Log.d("PrivateTag", "totalFee == " + String.valueOf(totalFee));

        FormBody.Builder builder = getBuildWithDrugToken();
        checkValue(builder, "consignee", consignee);
        checkValue(builder, "province", province);
        checkValue(builder, "mobile", mobile);
        checkValue(builder, "goods_desc", goodsDesc);
        checkValue(builder, "user_id", GlobalApplication.getInstance().getLoginUser().getId());

        checkValue(builder, "address", address, false);
        checkValue(builder, "city", city, false);
        checkValue(builder, "district", district, false);
        checkValue(builder, "photo", photo, false);
        // totalFee is sent as its decimal text, for example 1250 becomes "1250".
        checkValue(builder, "totalFee", String.valueOf(totalFee), false);
        FormBody request = builder.build();
        return mDrug160ApiService.bookPrescriptionDrug(request);
    }

    /**
     * Passes the url straight to the download service, with no token or form body.
     */
    public Observable<ResponseBody> getDownloadData(String url) {
        return mDownloadApiService.getDownloadData(url);
    }


    /**
     * Sends a body holding only the token.
     */
    public Observable<DrugCategoryResponse> getDrugCategory() {
        FormBody request = getBuildWithDrugToken().build();
        return mDrug160ApiService.getDrugCategory(request);
    }


    /**
     * The id is sent under the key goodsId, while getDrugList uses goods_ids.
     */
    public Observable<DrugDetailResponse> getDrugDetail(String goodsId) {
        FormBody.Builder builder = getBuildWithDrugToken();
        checkValue(builder, "goodsId", goodsId);
        FormBody request = builder.build();
        return mDrug160ApiService.getDrugDetail(request);
    }


    /**
     * Sends only the token to the service's getDrugOrderTransport method and returns its
     * DrugExpressResponse.
     */
    public Observable<DrugExpressResponse> getDrugExpress() {
        FormBody request = getBuildWithDrugToken().build();
        return mDrug160ApiService.getDrugOrderTransport(request);
    }


    /**
     * Pages through drugs. page and pagesize are always added as text, for example page 2 with
     * pageSize 20 sends page=2 and pagesize=20. keywords, goods_ids and the three category filters
     * go through checkValue.
     */
    public Observable<DrugListResponse> getDrugList(int page, int pageSize, String searchText, String id
            , String stringOne, String stringTwo, String stringThree) {
        FormBody.Builder builder = getBuildWithDrugToken();
        builder.add("page", String.valueOf(page));
        builder.add("pagesize", String.valueOf(pageSize));
        checkValue(builder, "keywords", searchText);
        checkValue(builder, "goods_ids", id, false);
        checkValue(builder, "cate_one", stringOne, false);
        checkValue(builder, "cate_two", stringTwo, false);
        checkValue(builder, "cate_three", stringThree, false);
        FormBody request = builder.build();
        return mDrug160ApiService.getDrugList(request);
    }


    /**
     * Builds the same form as getDrugList but returns a Retrofit Call, which sends nothing until
     * the caller runs execute or enqueue. A new Retrofit with the shared HTTP client and a Gson
     * converter is built on every call, instead of reusing mDrug160ApiService.
     */
    public Call<DrugListResponse> getDrugListSynchronization(int page, int pageSize, String searchText
            , String id, String stringOne, String stringTwo, String stringThree) {
        FormBody.Builder builder = getBuildWithDrugToken();
        builder.add("page", String.valueOf(page));
        builder.add("pagesize", String.valueOf(pageSize));
        checkValue(builder, "keywords", searchText);
        checkValue(builder, "goods_ids", id, false);
        checkValue(builder, "cate_one", stringOne, false);
        checkValue(builder, "cate_two", stringTwo, false);
        checkValue(builder, "cate_three", stringThree, false);
        FormBody request = builder.build();
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Drug160ApiService.BASE_URL)
                .client(getHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Drug160ApiService.class).getDrugListSynchronization(request);
    }

    /**
     * Sends the order number under order_sn.
     */
    public Observable<DrugOrderDetailResponse> getDrugOrderDetail(String orderSn) {
        FormBody.Builder builder = getBuildWithDrugToken();
        checkValue(builder, "order_sn", orderSn);
        FormBody request = builder.build();
        return mDrug160ApiService.getDrugOrderDetail(request);
    }

    /**
     * Lists a user's orders page by page, with detail as an optional filter. A null detail sends
     * no status filters; otherwise each of order_status, shipping_status and pay_status is sent
     * unless it equals EMPTY_STATUS. For example, order_status 1 with the other two at -2 sends
     * only order_status=1, while a fresh DrugOrderDetail sends all three as 0.
     */
    public Observable<DrugOrderListResponse> getDrugOrderList(String userId, DrugOrderDetail detail
            , int page, int pageSize) {
        FormBody.Builder builder = getBuildWithDrugToken();
        builder.add("page", String.valueOf(page));
        builder.add("pagesize", String.valueOf(pageSize));
        checkValue(builder, "user_id", userId);
        Log.d("PrivateTag", "userID == " + userId);
        if (detail != null) {
            Log.d("PrivateTag", "order_status == " + detail.getOrder_status());
            Log.d("PrivateTag", "shipping_status == " + detail.getShipping_status());
            Log.d("PrivateTag", "pay_status == " + detail.getPay_status());
            if (detail.getOrder_status() != DrugOrderDetail.EMPTY_STATUS)
                builder.add("order_status", String.valueOf(detail.getOrder_status()));
            if (detail.getShipping_status() != DrugOrderDetail.EMPTY_STATUS)
                builder.add("shipping_status", String.valueOf(detail.getShipping_status()));
            if (detail.getPay_status() != DrugOrderDetail.EMPTY_STATUS)
                builder.add("pay_status", String.valueOf(detail.getPay_status()));
        }
        FormBody request = builder.build();
        return mDrug160ApiService.getDrugOrderList(request);
    }


    /**
     * Fetches the transport record for one order, sent under order_sn.
     */
    public Observable<OrderTransportResponse> getDrugOrderTransportDetail(String orderSn) {
        FormBody.Builder builder = getBuildWithDrugToken();
        checkValue(builder, "order_sn", orderSn);
        FormBody request = builder.build();
        return mDrug160ApiService.getDrugOrderTransportDetail(request);
    }


    /**
     * 创建药品下单订单, 未包含上传图片.
     *
     * @param goodsDesc 要购买的药品信息.
     * @param userId    用户id.
     * @param consignee 收件人.
     * @param address   详细地址.
     * @param province  省.
     * @param city      市.
     * @param district  区.
     * @param mobile    电话.
     * @param userNote  药品备注.
     * @return {@link CreateDrugOrderResponse}.
     */
    public Observable<CreateDrugOrderResponse> createDrugOrder(String goodsDesc, String userId, String consignee
            , String address, String province, String city, String district, String mobile, String userNote) {
        // Every field here goes through the two-argument checkValue, including address, city and
        // district, which the booking methods treat differently. No photo or fee is sent.
        FormBody.Builder builder = getBuildWithDrugToken();
        checkValue(builder, "user_id", userId);
        checkValue(builder, "goods_desc", goodsDesc);
        checkValue(builder, "consignee", consignee);
        checkValue(builder, "address", address);
        checkValue(builder, "province", province);
        checkValue(builder, "city", city);
        checkValue(builder, "district", district);
        checkValue(builder, "mobile", mobile);
        checkValue(builder, "user_note", userNote);
        FormBody request = builder.build();
        return mDrug160ApiService.createDrugOrder(request);
    }
}
