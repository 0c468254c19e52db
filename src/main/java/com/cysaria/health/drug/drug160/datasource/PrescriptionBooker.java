/*
 * Books prescription drugs. The prescription photo at a local path is first passed through
 * DownloadRequest, and the resulting File is uploaded as an attachment. The returned file name is
 * sent to the Drug160 booking API along with patient, doctor, diagnosis and a JSON order. Upload
 * and booking run on the io scheduler, and the result reaches the caller's callback on the main
 * thread. The class also offers a default-delivery-address lookup built the same way as in
 * DrugOrderSubmitter.
 */
package com.cysaria.health.drug.drug160.datasource;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.callback.DownloadCallback;
import com.cysaria.health.common.file.download.DownloadRequest;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.utils.AttachmentUtil;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.cache.MedicationCache;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.common.entity.Medication;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.BookPrescriptionResponse;
import com.cysaria.health.drug.drug160.retrofit.response.PrescribedDrugBuyInfo;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;
import com.cysaria.ksoap.client.health.entity.WsFile;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 数据源类：预约处方
 */
public class PrescriptionBooker extends BaseModel {

    /**
     * 上传图片并提交处方信息
     *
     * @param name         姓名
     * @param idCard       身份证号
     * @param phone        手机号
     * @param hospital     就诊医院
     * @param doctor       就诊医生
     * @param diagnosis    诊断结果
     * @param file         上传的文件
     * @param medications  药物信息列表
     * @param responseCallback 响应回调
     */
    private void uploadAndBook(final String name,
                               final String idCard,
                               final String phone,
                               final String hospital,
                               final String doctor,
                               final String diagnosis,
                               final File file,
                               final List<Medication> medications,
                               final ObjectCallback<BookPrescriptionResponse> responseCallback) {
        // The upload runs inside subscribe on the io thread. Exceptions from building the
        // attachment or from uploadFile reach the onError below, where they become onFail(null).
        DisposableObserver<BookPrescriptionResponse> disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                WsFile wsFile = AttachmentUtil.buildAttachment(file);
                String fileName = GlobalApplication.getInstance().getClient().uploadFile(wsFile, "1");
                // The upload reply is reduced to its success value, which the next step sends as
                // the image reference in the booking request.
                fileName = AttachmentUtil.extractSuccessValue(fileName);
                emitter.onNext(fileName);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<BookPrescriptionResponse>>() {
            @Override
            public ObservableSource<BookPrescriptionResponse> apply(String s) throws Exception {
                // Builds one buy-info entry (drug ID and quantity) per medication and sums
                // quantity times price in cents. For example, a price of 8.3 with quantity 3 gives
                // 830 per unit and adds 2490. intValueExact throws if a price has more than two
                // decimals or overflows int, which fails the booking.
                List<PrescribedDrugBuyInfo> buyInfos = new ArrayList<>();
                int totalFee = 0;
                for (Medication medication: medications) {
                    PrescribedDrugBuyInfo buyInfo = new PrescribedDrugBuyInfo(medication.getDrugID(), medication.getQuantity());
                    buyInfos.add(buyInfo);
                    int fee = BigDecimal.valueOf(medication.getDrugPrice()).multiply(new BigDecimal(100)).intValueExact();
                    totalFee += medication.getQuantity() * fee;
                }

                Gson gson = new Gson();
                // The TypeToken keeps the List element type, so Gson serializes the entries as
                // PrescribedDrugBuyInfo objects.
                Type buyInfoType = new TypeToken<List<PrescribedDrugBuyInfo>>(){}.getType();
                String order = gson.toJson(buyInfos, buyInfoType);
                // The uploaded file name s, the JSON order string and the cent total go into one
                // booking call. The returned request is also subscribed on io.
                return Drug160ApiManager.getInstance().bookPrescriptionDrug(name, idCard, phone, hospital, doctor, diagnosis, s, order, totalFee).subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BookPrescriptionResponse>() {
            @Override
            public void onNext(BookPrescriptionResponse bookPrescriptionResponse) {
                // A response counts as success only when it is non-null, has state 1 and carries
                // data. Every other case fails with a null throwable.
                if (bookPrescriptionResponse == null) {
                    responseCallback.onFail(null);
                    return;
                }
                if (bookPrescriptionResponse.getState() != 1) {
                    responseCallback.onFail(null);
                    return;
                }
                if (bookPrescriptionResponse.getData() == null) {
                    responseCallback.onFail(null);
                    return;
                }
                responseCallback.onSuccess(bookPrescriptionResponse);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable is printed and not forwarded, so callers get onFail(null) for any
                // error in this chain.
                e.printStackTrace();
                responseCallback.onFail(null);
            }

            @Override
            public void onComplete() {

            }
        });

        disposables.add(disposable);
    }

    /**
     * 提交处方信息
     * @param name 姓名
     * @param idCard 身份证号
     * @param phone 手机号
     * @param hospital 就诊医院
     * @param doctor 就诊医生
     * @param diagnosis 诊断结果
     * @param imagePath 处方单照片路径
     * @param medications 药物信息列表
     * @param responseCallback 响应回调
     */
    public void submitPrescription(final String name,
                                   final String idCard,
                                   final String phone,
                                   final String hospital,
                                   final String doctor,
                                   final String diagnosis,
                                   final String imagePath,
                                   final List<Medication> medications,
                                   final ObjectCallback<BookPrescriptionResponse> responseCallback) {
        // Booking starts only after DownloadRequest delivers a File for the photo. A
        // DownloadRequest error is forwarded to the caller unchanged, and no upload or booking is
        // attempted.
        DownloadCallback downloadCallback = new DownloadCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                uploadAndBook(name, idCard, phone, hospital, doctor, diagnosis, file, medications, responseCallback);
            }

            @Override
            public void onError(Throwable e) {
                responseCallback.onFail(e);
            }
        };
        DownloadRequest.from(GlobalApplication.getInstance().getApplicationContext())
                .load(new File(imagePath)).setLevel(3)
                .setCallback(downloadCallback)
                .start();
    }

    /**
     * 请求获取默认的地址信息。
     *
     * @param addressCallback 地址回调
     */
    public void requestDefaultDeliveryAddress(final ObjectCallback<DeliveryAddress> addressCallback) {
        // With no cached token, or no default receiving info, the source emits a
        // default-constructed DeliveryAddress instead of an error. onNext then treats an empty id
        // as failure and calls onFail with a bare Throwable.
        DisposableObserver<DeliveryAddress> disposable = Observable.create(new ObservableOnSubscribe<DeliveryAddress>() {
            @Override
            public void subscribe(ObservableEmitter<DeliveryAddress> emitter) throws Exception {
                String token = MedicationCache.getCachedToken(GlobalApplication.getInstance());
                if (! TextUtils.isEmpty(token)) {
                    ShoppingService service = ((AppProvider) GlobalApplication.getInstance()).getService();
                    // 用户默认地址
                    UserReceivingInfo userReceivingInfo = service.getDefaultReceivingInfo(token);
                    if (userReceivingInfo != null) {
                        DeliveryAddress address = new DeliveryAddress(userReceivingInfo);
                        emitter.onNext(address);
                        return;
                    }
                }
                emitter.onNext(new DeliveryAddress());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<DeliveryAddress>() {
            @Override
            public void onNext(DeliveryAddress deliveryAddress) {
                if (! TextUtils.isEmpty(deliveryAddress.getId())) {
                    addressCallback.onSuccess(deliveryAddress);
                } else  {
                    addressCallback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable e) {
                addressCallback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        });
        disposables.add(disposable);
    }
}
