/*
 * Builds prescription bookings and sends them to the Drug160 API, and also fetches courier data
 * and the user's default delivery address. Both booking paths turn the medication list into a JSON
 * array of drug id and quantity, compute a total fee in cents, and call bookPrescriptionDrug on an
 * IO thread. The photo path first prepares the image file through DownloadRequest and uploads it,
 * then sends the returned token in the argument slot that bookPrescription fills with the remark.
 * Results reach ObjectCallback on the main thread, and each chain's subscription is registered in
 * the inherited disposables collection.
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
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.BookPrescriptionResponse;
import com.cysaria.health.drug.drug160.retrofit.response.DrugExpressResponse;
import com.cysaria.health.drug.drug160.retrofit.response.PrescribedDrugBuyInfo;
import com.cysaria.ksoap.client.health.entity.UserReceivingInfo;
import com.cysaria.ksoap.client.health.entity.WsFile;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 处方相关逻辑
 */
public class PrescriptionPresenter extends BaseModel {

    /**
     * Runs once bookPrescriptionWithPhoto has a local file, and does the upload and the booking as
     * one chain. The upload runs on Schedulers.io. flatMap then builds the booking request and
     * subscribes the API call on io too, and the observer switches to the main thread. Any failure
     * along the chain, including a failed upload or a price that cannot be converted, ends in
     * callback.onFail(null), so the caller never gets the cause.
     */
    private void bookPrescriptionWithImage(String agentHospitalId, String doctorId,
                                           String patientId, String patientName,
                                           String patientPhone, String deliveryAddrId,
                                           final File file,
                                           final List<Medication> medications,
                                           final ObjectCallback<BookPrescriptionResponse> callback) {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // 此处为上传图片处理
                WsFile fileAttachment = AttachmentUtil.buildAttachment(file);
                // 调用接口将图片上传到服务器
                String attachResult = GlobalApplication.getInstance()
                        .getClient().uploadFile(fileAttachment, "1");
                // extractSuccessValue pulls the value out of the upload reply string, and that
                // value is what flatMap receives as imageToken.
                emitter.onNext(AttachmentUtil.extractSuccessValue(attachResult));
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<BookPrescriptionResponse>>() {
            @Override
            public ObservableSource<BookPrescriptionResponse> apply(String imageToken) throws Exception {
                int totalFee = 0; // 总价（单位分）
                List<PrescribedDrugBuyInfo> infoList = new ArrayList<>();
                for (Medication med : medications) {
                    PrescribedDrugBuyInfo buyInfo = new PrescribedDrugBuyInfo(
                            med.getDrugID(),
                            med.getQuantity()
                    );
                    infoList.add(buyInfo);

                    // Converts the price to whole cents in BigDecimal, so 12.5 becomes exactly
                    // 1250, and with quantity 3 the total grows by 3750. intValueExact throws
                    // ArithmeticException when the cents still have a fraction (12.345 gives
                    // 1234.5) or fall outside the int range. The exception leaves apply and
                    // reaches onError.
                    int price = BigDecimal.valueOf(med.getDrugPrice())
                            .multiply(new BigDecimal(100))
                            .intValueExact();
                    totalFee += (med.getQuantity() * price);
                }
                // The TypeToken gives Gson the full generic list type, so the output is a JSON
                // array of PrescribedDrugBuyInfo objects.
                String medicationJson = new Gson().toJson(infoList,
                        new TypeToken<List<PrescribedDrugBuyInfo>>() {
                        }.getType());
                // The booking observable is subscribed on io itself, so the network call stays off
                // the main thread whichever thread flatMap runs on.
                return Drug160ApiManager.getInstance()
                        .bookPrescriptionDrug(agentHospitalId,
                                doctorId, patientId,
                                patientName, patientPhone,
                                deliveryAddrId, imageToken,
                                medicationJson, totalFee)
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BookPrescriptionResponse>() {
            @Override
            public void onNext(BookPrescriptionResponse value) {
                handleResponse(value);
            }

            @Override
            public void onError(Throwable e) {
                // The error is only printed, and the callback receives null instead of the
                // throwable.
                e.printStackTrace();
                callback.onFail(null);
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(BookPrescriptionResponse response) {
                // A reply counts as success only when it is non-null, its state equals 1 and it
                // carries data. Any other reply, for example state 0, goes to onFail(null).
                if (response != null && response.getState() == 1 && response.getData() != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(null);
                }
            }
        });
        disposables.add(disposable);
    }

    /**
     * 处方预约（图片）
     *
     * @param agentHospitalId 代办点医院Id
     * @param doctorId        医生Id
     * @param patientId       病人Id
     * @param patientName     病人姓名
     * @param patientPhone    病人电话
     * @param deliveryAddrId  病人收货地址Id
     * @param photoPath       处方单图片路路径
     * @param medications     药品列表
     * @param callback        回调
     */
    public void bookPrescriptionWithPhoto(final String agentHospitalId, final String doctorId,
                                          final String patientId, final String patientName,
                                          final String patientPhone, final String deliveryAddrId,
                                          String photoPath,
                                          final List<Medication> medications,
                                          final ObjectCallback<BookPrescriptionResponse> callback) {
        // Loads the photo at photoPath through DownloadRequest with setLevel(3). Once the
        // resulting File is ready, it starts the upload-and-book chain. A failure in this step
        // goes to callback.onFail with its throwable.
        DownloadRequest.from(GlobalApplication.getInstance().getApplicationContext())
                .load(new File(photoPath))
                .setLevel(3)
                .setCallback(new DownloadCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        // The upload-and-book chain starts only from here, so if the file step
                        // fails nothing is uploaded or booked.
                        bookPrescriptionWithImage(agentHospitalId,
                                doctorId, patientId, patientName,
                                patientPhone, deliveryAddrId, file,
                                medications, callback);
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }
                })
                .start();
    }

    /**
     * 手动添加药品列表的预约处方
     *
     * @param agentHospitalId 代办点医院Id
     * @param doctorId        医生Id
     * @param patientId       病人Id
     * @param patientName     病人姓名
     * @param patientPhone    病人电话
     * @param deliveryAddrId  病人收货地址Id
     * @param remark          备注
     * @param medicationList  药品列表
     * @param callback        回调
     */
    public void bookPrescription(final String agentHospitalId, final String doctorId,
                                 final String patientId, final String patientName,
                                 final String patientPhone, final String deliveryAddrId,
                                 String remark, final List<Medication> medicationList,
                                 final ObjectCallback<BookPrescriptionResponse> callback) {
        // Same booking flow as the photo path but without an upload. The first stage builds the
        // medication JSON on io, and flatMap computes the total and sends the request.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                // An empty medication list still produces a request, with the JSON "[]" and a
                // total of 0.
                List<PrescribedDrugBuyInfo> infoList = new ArrayList<>();
                for (Medication med : medicationList) {
                    PrescribedDrugBuyInfo buyInfo = new PrescribedDrugBuyInfo(
                            med.getDrugID(),
                            med.getQuantity()
                    );
                    infoList.add(buyInfo);
                }
                String medicationJson = new Gson().toJson(infoList,
                        new TypeToken<List<PrescribedDrugBuyInfo>>(){}.getType());
                emitter.onNext(medicationJson);
            }
        }).subscribeOn(Schedulers.io()).flatMap(new Function<String, ObservableSource<BookPrescriptionResponse>>() {
            @Override
            public ObservableSource<BookPrescriptionResponse> apply(String medicationJson) throws Exception {
                int totalFee = 0; // 总价（单位分）
                for (Medication med : medicationList) {
                    // Uses the same cents conversion as bookPrescriptionWithImage. A fractional or
                    // out-of-range cent value throws, and the callback then receives onFail(null).
                    int price = BigDecimal.valueOf(med.getDrugPrice())
                            .multiply(new BigDecimal(100))
                            .intValueExact();
                    totalFee += (med.getQuantity() * price);
                }
                // remark travels in the argument slot that the photo path fills with the uploaded
                // image token.
                return Drug160ApiManager.getInstance()
                        .bookPrescriptionDrug(agentHospitalId,
                                doctorId, patientId,
                                patientName, patientPhone,
                                deliveryAddrId, remark,
                                medicationJson, totalFee)
                        .subscribeOn(Schedulers.io());
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<BookPrescriptionResponse>() {
            @Override
            public void onNext(BookPrescriptionResponse value) {
                handleResponse(value);
            }

            @Override
            public void onError(Throwable e) {
                // As in the photo path, the cause is printed and not passed to the callback.
                e.printStackTrace();
                callback.onFail(null);
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(BookPrescriptionResponse response) {
                // Uses the same success rule as the photo path: the reply must be non-null, have
                // state 1 and carry data.
                if (response != null && response.getState() == 1 && response.getData() != null) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(null);
                }
            }
        });
        disposables.add(disposable);
    }

    /**
     * 获取快递信息
     */
    public void loadExpress(final ObjectCallback<DrugExpress> callback) {
        // Fetches the courier data straight from the API on io, and the observer handles it on the
        // main thread.
        final Disposable disposable = Drug160ApiManager.getInstance()
                .getDrugExpress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<DrugExpressResponse>() {
                    @Override
                    public void onNext(DrugExpressResponse response) {
                        handleResponse(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Unlike the booking methods, this passes the original throwable on to the
                        // caller.
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }

                    public void handleResponse(DrugExpressResponse response) {
                        // Only the state is checked here. The data is forwarded unchanged, so with
                        // state 1 and no data the caller receives onSuccess(null).
                        if (response != null && response.getState() == 1) {
                            DrugExpress express = response.getData();
                            callback.onSuccess(express);
                        } else {
                            // A bare Throwable with no message signals either a null reply or a
                            // state other than 1.
                            callback.onFail(new Throwable());
                        }
                    }
                });
        disposables.add(disposable);
    }

    /**
     * 请求默认收货地址
     */
    public void requestDefaultDeliveryAddress(final ObjectCallback<DeliveryAddress> callback) {
        // Reads the cached user token and, if one exists, asks the service for the receiving info,
        // all on io. Every path emits a DeliveryAddress, using an empty one when the token is
        // empty or the service returns null. The main-thread observer then decides success only by
        // whether the address has an id.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<DeliveryAddress>() {
            @Override
            public void subscribe(ObservableEmitter<DeliveryAddress> emitter) {
                String userToken = MedicationCache.getCachedToken(GlobalApplication.getInstance());
                // TextUtils.isEmpty treats both null and an empty string as missing, and in that
                // case the service is not called.
                if (!TextUtils.isEmpty(userToken)) {
                    UserReceivingInfo receivingInfo = ((AppProvider)
                            GlobalApplication.getInstance()).getService()
                            .getReceivingInfo(userToken);
                    if (receivingInfo != null) {
                        emitter.onNext(new DeliveryAddress(receivingInfo));
                    } else {
                        emitter.onNext(new DeliveryAddress());
                    }
                } else {
                    emitter.onNext(new DeliveryAddress());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<DeliveryAddress>() {
            @Override
            public void onNext(DeliveryAddress value) {
                handleAddress(value);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }

            public void handleAddress(DeliveryAddress address) {
                // An address without an id, including the empty placeholder, leads to onFail(new
                // Throwable()). So a missing cached token and a missing stored address look the
                // same to the caller.
                if (!TextUtils.isEmpty(address.getId())) {
                    callback.onSuccess(address);
                } else {
                    callback.onFail(new Throwable());
                }
            }
        });
        disposables.add(disposable);
    }
}
