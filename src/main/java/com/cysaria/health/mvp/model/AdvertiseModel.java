/*
 * Fetches home-page advertising and paged ad lists through ApiManager, drug order details through
 * Drug160ApiManager, and snapshots through the health service. Each chain subscribes on the io
 * scheduler and delivers on the main thread, and every subscription goes into the inherited
 * disposables. The home-page load may refresh chat caches and saved patients before returning the
 * response. If the response is unusable or the request failed, it falls back to a cached response
 * in PrefsStore. The order path fetches details, finds the order id and reports it as paid,
 * clearing the stored payment once the chain emits.
 */
package com.cysaria.health.mvp.model;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.bean.Snapshot;
import com.cysaria.health.cache.ChatManager;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.entity.user.User;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.entity.advertise.Advertise;
import com.cysaria.health.dao.PatientService;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.health.data.PrefsStore;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.health.call.CallManager;
import com.cysaria.health.retrofit.ApiManager;
import com.cysaria.health.retrofit.response.AdvertiseResponse;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.HumanInfo;
import com.cysaria.ksoap.client.health.entity.OrderProcess;
import com.cysaria.ksoap.client.health.entity.SnapshotInfo;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads home-page advertising with a cached fallback, refreshes the doctor and patient caches,
 * fetches snapshots and reports a paid drug order back to the service.
 */
public class AdvertiseModel extends BaseModel {

    /**
     * Returns null when the doctor has no id, and callers skip those entries. Only id, chat id,
     * phone, real name, nick name and avatar are copied.
     */
    private User toUser(Doctor context) {
        User doctor = null;
        if (!TextUtils.isEmpty(context.getId())) {
            doctor = new User();
            doctor.setId(context.getId());
            doctor.setChatID(context.getChatID());
            doctor.setPhone(context.getPhone());
            doctor.setRealName(context.getRealName());
            doctor.setAvatar(context.getAvatarId());
            doctor.setNickName(context.getNickName());
        }
        return doctor;
    }

    /**
     * Clears the stored drug-order payment on any emitted value, whether the order update
     * succeeded or not. An error only prints the trace and leaves the stored payment in place.
     */
    private DisposableObserver<Boolean> createErrorCallback(final Context context) {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean drugOrderDetailResponse) {
                // Runs on the main thread because loadDrugOrderDetail observes there; the emitted
                // value itself is not looked at.
                PrefsStore.clearDrugOrderPay(context);
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Emits true only when the detail has a non-zero pay status, the lookup by order_sn yields a
     * non-empty order id, and the service accepts the paid notice. Every other path emits false,
     * not an error.
     */
    private Observable<Boolean> payOrderObservable(final Context context, final DrugOrderDetail detail) {
        return Observable.create(new io.reactivex.ObservableOnSubscribe<Boolean>() {

            @Override
            public void subscribe(io.reactivex.ObservableEmitter<Boolean> e) {
                // The order_pay analytics event is recorded before the lookup, so it fires even
                // when no order id is found or the notice is refused.
                if (detail != null && detail.getPay_status() != DrugOrderDetail.PAY_STATUS_WAITING_PAY) {
                    MobclickAgent.onEvent(context, "order_pay");

                    // The order is looked up by order_sn alone, with null as the first argument; a
                    // missing detail or missing order info leaves orderId null.
                    GoodsOrderDetail orderDetail = App.getInstance().getService().getGoodsOrderDetail(null, detail.getOrder_sn());
                    String orderId = null;
                    if (orderDetail != null && orderDetail.getOrderInfo() != null) {
                        orderId = orderDetail.getOrderInfo().getOrderId();
                    }
                    if (TextUtils.isEmpty(orderId)) {
                        e.onNext(false);
                    } else {
                        boolean isOk = notifyOrderPaid(orderId);
                        e.onNext(isOk);
                    }
                } else {
                    e.onNext(false);
                }
            }
        });
    }

    /**
     * The cache is used only while outDate is non-negative and holds at least one of carousel, hot
     * news or question. Unlike the network check, activity alone does not count. Anything else
     * fails with a bare Throwable.
     */
    private void loadLocalAdvertise(long outDate, ObjectCallback<AdvertiseResponse> callback) {
        if (outDate >= 0) {
            // The stored JSON is parsed again on every call, and the parsed result is null-checked
            // before any section is read.
            AdvertiseResponse response = SerialiseHelper.getAdvertiseResponse(PrefsStore.getAdvertiseCache(App.getAppContext()));
            if (response != null && (response.getCarousel() != null || response.getHotNews() != null || response.getQuestion() != null)) {
                callback.onSuccess(response);
            } else {
                callback.onFail(new Throwable());
            }
        } else {
            callback.onFail(new Throwable());
        }
    }

    /**
     * Marks the order SUCCESS. A reply counts as accepted when it contains "success" in that exact
     * case, e.g. "success" or "result: success". A null or empty reply gives false.
     */
    private boolean notifyOrderPaid(String orderId) {
        OrderProcess info = new OrderProcess();
        info.setOrderId(orderId);
        info.setResultCode("SUCCESS");
        String result = App.getInstance().getService().updateOrderProcess(info);
        if (TextUtils.isEmpty(result) || !result.contains("success")) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Used by loadDrugOrderDetail's flatMap to turn the fetched response into the paid-notice
     * observable.
     */
    private io.reactivex.functions.Function<DrugOrderDetailResponse, io.reactivex.ObservableSource<Boolean>> mapDrugOrderDetail(final Context context) {
        return new io.reactivex.functions.Function<DrugOrderDetailResponse, io.reactivex.ObservableSource<Boolean>>() {
            @Override
            public io.reactivex.ObservableSource<Boolean> apply(DrugOrderDetailResponse drugOrderDetailResponse) {
                // A null detail is allowed and makes payOrderObservable emit false.
                DrugOrderDetail detail = drugOrderDetailResponse.getData();
                return payOrderObservable(context, detail);
            }
        };
    }

    /**
     * Chain: fetch the detail by order sn, flatMap to payOrderObservable, then createErrorCallback
     * on the main thread; nothing is returned to the caller, and the only visible effect is
     * clearing the stored payment once a result is emitted.
     */
    public void loadDrugOrderDetail(final Context context, final String orderSn) {
        disposables.add(Drug160ApiManager.getInstance().getDrugOrderDetail(orderSn)
                .flatMap(mapDrugOrderDetail(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(createErrorCallback(context)));
    }

    /**
     * The subscriber accepts a snapshot only if its id is non-empty, so an empty SnapshotInfo ends
     * in onFail.
     */
    public void loadSnapshot(final String snapshotId, final ObjectCallback<Snapshot> callback) {
        disposables.add(Observable.create(new io.reactivex.ObservableOnSubscribe<SnapshotInfo>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<SnapshotInfo> e) {
                SnapshotInfo snapshot = null;
                snapshot = App.getInstance().getHealthService().getSnapshotInfo(snapshotId);
                if (snapshotId != null) {
                    e.onNext(snapshot);
                } else {
                    e.onNext(new SnapshotInfo());
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<SnapshotInfo>() {
                    @Override
                    public void onNext(SnapshotInfo snapshot) {
                        // A snapshot with an id is converted by EntityConverter.toSnapshot, with
                        // null as its second argument, and handed over on the main thread.
                        if (snapshot != null && !TextUtils.isEmpty(snapshot.getId())) {
                            Snapshot result = EntityConverter.toSnapshot(snapshot, null);
                            callback.onSuccess(result);
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions from the service call arrive here and reach the caller
                        // unchanged.
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }


    /**
     * Requests page 1 of all seven sections in one call; the refresh in the flatMap stage finishes
     * before the response reaches onNext, so the caller's callback waits for it.
     */
    public void loadAdvertise(final boolean needRefreshPatientInfo, final ObjectCallback<AdvertiseResponse> callback) {
        disposables.add(ApiManager.getInstance().getAdvertiseData("carousel,hot_news,question,activity,diag_doctor,recommend,special_medical", 1)
                .flatMap(new io.reactivex.functions.Function<AdvertiseResponse, io.reactivex.ObservableSource<AdvertiseResponse>>() {
                    @Override
                    public io.reactivex.ObservableSource<AdvertiseResponse> apply(final AdvertiseResponse response) {
                        return Observable.create(new io.reactivex.ObservableOnSubscribe<AdvertiseResponse>() {
                            @Override
                            public void subscribe(io.reactivex.ObservableEmitter<AdvertiseResponse> e) {
                                // Refresh the cached doctors (and optionally patients) before handing the ads on
                                if (CallManager.getInstance().isCalling()) {
                                    // This whole block runs only while CallManager reports a call
                                    // in progress; otherwise the response is emitted with no cache
                                    // refresh.
                                    List<User> doctorUsers = new ArrayList<>();
                                    List<User> contactUsers = new ArrayList<>();
                                    // Both lists are fetched before either is processed, so an
                                    // exception in the second fetch prevents any cache update.
                                    List<UserAllInfo> doctorInfos = App.getInstance().getUserService().getDoctorList();
                                    List<UserAllInfo> contactInfos = App.getInstance().getUserService().getContactDoctorList();
                                    // Contacts only go into the contact cache. Only the doctor
                                    // list below is passed through getChatId.
                                    if (contactInfos != null && contactInfos.size() > 0) {
                                        for (UserAllInfo info : contactInfos) {
                                            Doctor doctor = new Doctor(info);
                                            User user = toUser(doctor);
                                            if (user != null) {
                                                contactUsers.add(user);
                                            }
                                        }
                                        // Called only for a non-empty list, so an empty or null
                                        // service reply leaves the existing contact cache as it
                                        // was.
                                        ChatManager.getInstance().getContactCache().addUsers(contactUsers);
                                    }
                                    if (doctorInfos != null && doctorInfos.size() > 0) {
                                        for (UserAllInfo info : doctorInfos) {
                                            Doctor doctor = new Doctor(info);
                                            // getChatId is called for every listed doctor on each
                                            // load. A reply containing "success:" supplies the
                                            // chat id as the second colon-separated field, e.g.
                                            // "success:u42" gives "u42". Otherwise the chat id
                                            // from UserAllInfo is kept.
                                            String result = App.getInstance().getUserService().getChatId(info.getId(), "user_doctor", 3);
                                            if (!TextUtils.isEmpty(result) && result.contains("success:")) {
                                                // Only the second field is kept, so "success:u42:x"
                                                // also gives "u42".
                                                doctor.setChatID(result.split(":")[1]);
                                            }
                                            User user = toUser(doctor);
                                            if (user != null) {
                                                doctorUsers.add(user);
                                            }
                                        }
                                        // Doctors go to ChatManager.addUsers, while contacts went
                                        // to its contact cache above.
                                        ChatManager.getInstance().addUsers(doctorUsers);
                                    }
                                    // Patients are rebuilt only when the caller asks for it, and
                                    // each one is tied to the current user.
                                    if (needRefreshPatientInfo) {
                                        List<HumanInfo> humanInfos = App.getInstance().getHealthService().getHumanInfoList();
                                        if (humanInfos != null && humanInfos.size() > 0) {
                                            List<Patient> patients = new ArrayList<>();
                                            for (HumanInfo humanInfo : humanInfos) {
                                                patients.add(new Patient(App.getInstance().getCurrentUser(), humanInfo));
                                            }
                                            // The whole rebuilt list is saved at once; a null or
                                            // empty service list skips saving and leaves the
                                            // stored patients untouched.
                                            new PatientService().savePatients(patients);
                                        }
                                    }
                                }
                                // The response is emitted whether or not the user is logged in. An
                                // exception thrown during the refresh above skips this and lands
                                // in onError, which falls back to the cache.
                                e.onNext(response);
                            }
                        });
                    }
                })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AdvertiseResponse>() {
                    @Override
                    public void onNext(AdvertiseResponse advertiseResponse) {
                        // With needRefreshPatientInfo, the stored advertise response is cleared
                        // before the out time is read below.
                        if (needRefreshPatientInfo) {
                            PrefsStore.clearAdvertiseResponse(App.getAppContext());
                        }
                        // The same out time gates both the cache write below and the fallback to
                        // loadLocalAdvertise.
                        long outDate = PrefsStore.getAdvertiseOutTime(App.getAppContext());
                        // Here activity alone is enough to count as usable, which differs from the
                        // cache check in loadLocalAdvertise.
                        if (advertiseResponse != null && (advertiseResponse.getCarousel() != null
                                || advertiseResponse.getHotNews() != null
                                || advertiseResponse.getQuestion() != null
                                || advertiseResponse.getActivity() != null)) {
                            // The callback runs before the cache write, so the caller does not
                            // wait on serialisation.
                            callback.onSuccess(advertiseResponse);
                            // The cache is rewritten only when the stored out time is non-negative
                            // and more than 600,000 ms (10 × 60 × 1000, i.e. 10 minutes) behind
                            // the current time.
                            if (outDate >= 0 && System.currentTimeMillis() - outDate > 10 * 60 * 1000) {
                                // A copy is serialised, not the object just passed to the
                                // callback.
                                AdvertiseResponse copy = EntityConverter.copyAdvertiseResponse(advertiseResponse);
                                PrefsStore.saveAdvertiseCache(App.getAppContext(), SerialiseHelper.toJson(copy));
                            }
                        } else {
                            // An unusable network response, for example one holding only
                            // diag_doctor or recommend, falls back to the cache.
                            loadLocalAdvertise(outDate, callback);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // t is null-checked only for printing; the cache fallback below runs
                        // either way.
                        if (t != null) {
                            t.printStackTrace();
                        }
                        // A network failure falls back to the cache under the same out-time rule
                        // as an unusable response.
                        long outDate = PrefsStore.getAdvertiseOutTime(App.getAppContext());
                        loadLocalAdvertise(outDate, callback);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Builds the observer for the paged loadAdvertise: type chooses which section to deliver, only
     * "hot_news" and "question" are handled, and any other type, a null response or an empty
     * section ends in onFail.
     */
    private DisposableObserver<AdvertiseResponse> createAdvertiseObserver(final String type,
                                                         final ListCallback<Advertise> callback) {
        return new DisposableObserver<AdvertiseResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onNext(AdvertiseResponse advertiseResponse) {
                handleResponse(advertiseResponse);
            }

            private void handleResponse(AdvertiseResponse response) {
                if (response != null) {
                    if (type.equals("hot_news") && response.getHotNews() != null
                            && response.getHotNews().getUnderly() != null
                            && response.getHotNews().getUnderly().size() > 0) {
                        // For each delivered page, onProgress reports the page and page count
                        // before onLoaded hands over the items.
                        callback.onProgress(response.getHotNews().getPage(),
                                response.getHotNews().getPageCount());
                        callback.onLoaded(response.getHotNews().getUnderly());
                    } else if (type.equals("question") && response.getQuestion() != null
                            && response.getQuestion().getUnderly() != null
                            && response.getQuestion().getUnderly().size() > 0) {
                        callback.onProgress(response.getQuestion().getPage(),
                                response.getQuestion().getPageCount());
                        callback.onLoaded(response.getQuestion().getUnderly());
                    } else {
                        callback.onFail(new Throwable());
                    }
                } else {
                    callback.onFail(new Throwable());
                }
            }

        };
    }

    /**
     * Fetches one page of a single section; unlike the home-page loadAdvertise, it reads and
     * writes no cache and has no fallback.
     */
    public void loadAdvertise(String type, int page, ListCallback<Advertise> callback) {
        disposables.add(ApiManager.getInstance().getAdvertiseData(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createAdvertiseObserver(type, callback)));
    }

}
