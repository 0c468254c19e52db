/*
 * Loads pages of the logged-in user's drug guide templates and deletes a guide on the server. Each
 * public method wraps a blocking service call in Observable.create, runs it on the io scheduler,
 * delivers on the main thread and keeps the subscription in the inherited disposables. The private
 * observers map results onto callbacks. A list goes to onLoaded, or to onComplete when it is
 * empty. A boolean goes to onComplete or onFail.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.dao.KeyValueService;
import com.cysaria.ksoap.client.health.entity.PageUserGoodsTemplate;
import com.cysaria.ksoap.client.health.entity.UserGoodsTemplate;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

public class MedicationGuideListTask extends BaseModel {
    private io.reactivex.observers.DisposableObserver<Boolean> toResultObserver(final SimpleCallback callback) {
        return new io.reactivex.observers.DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean t) {
                handleResult(t);
            }

            // A false result from queryDrugSaved means the server reply lacked "success:". It
            // becomes a plain Throwable with no message.
            private void handleResult(boolean success) {
                if (success) {
                    callback.onComplete();
                } else {
                    callback.onFail(new Throwable());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The stack trace is printed, then the error is passed on unchanged.
                e.printStackTrace();
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private io.reactivex.observers.DisposableObserver<List<MedicationGuide>> toListObserver(final ListCallback<MedicationGuide> callback) {
        return new io.reactivex.observers.DisposableObserver<List<MedicationGuide>>() {
            @Override
            public void onNext(List<MedicationGuide> t) {
                handleList(t);
            }

            private void handleList(List<MedicationGuide> data) {
                // An empty page means there is nothing to show, so it ends in onComplete rather
                // than onLoaded with an empty list.
                if (data == null || data.size() == 0) {
                    callback.onComplete();
                } else {
                    callback.onLoaded(data);
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    private Observable<List<MedicationGuide>> queryGuideList(final int page, final int pageSize) {
        return Observable.create(new ObservableOnSubscribe<List<MedicationGuide>>() {
            @Override
            public void subscribe(ObservableEmitter<List<MedicationGuide>> emitter) {
                // The query filters by the logged-in user's id as share target, the template type
                // "goods_drug" and state 1. page and pageSize go to the service unchanged.
                UserGoodsTemplate query = new UserGoodsTemplate();
                query.setShareFor(App.getInstance().getLoginInfo().getId());
                query.setTemplateType("goods_drug");
                query.setState(1);
                PageUserGoodsTemplate response = App.getInstance().getService()
                        .getUserGoodsTemplatePage(query, page, pageSize);
                // No results are emitted as an empty list, because RxJava 2 rejects null.
                // toListObserver then turns the empty list into onComplete.
                if (response == null || response.getList() == null || response.getList().size() <= 0) {
                    emitter.onNext(new ArrayList<MedicationGuide>());
                } else {
                    List<MedicationGuide> guides = new ArrayList<>();
                    for (UserGoodsTemplate template : response.getList()) {
                        // Each template becomes a MedicationGuide, which falls into one of three
                        // cases by its share target and prescription expiry.
                        MedicationGuide medicationGuide = new MedicationGuide(template);
                        if (medicationGuide.getShareFor().contains("ALL")) {
                            // guides shared with everyone are left out
                        } else if (medicationGuide.getPrescriptionExpiryDate() > 0
                                && System.currentTimeMillis() < medicationGuide.getPrescriptionExpiryDate()) {
                            // guides with an unexpired prescription go first
                            guides.add(0, medicationGuide);
                        } else {
                            // Guides with no expiry or a past expiry keep server order at the end.
                            // Unexpired ones are each inserted at index 0, so their order is
                            // reversed. For example, server order A (unexpired), B (expired), C
                            // (unexpired) gives [C, A, B].
                            guides.add(guides.size(), medicationGuide);
                        }
                    }
                    emitter.onNext(guides);
                }
            }
        });
    }

    /**
     * Deletes the guide template on the server and emits true only when the reply is non-empty and
     * contains "success:".
     */
    private Observable<Boolean> queryDrugSaved(final String guideId) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                String msg = App.getInstance().getService().deleteUserGoodsTemplate(guideId);
                if (!TextUtils.isEmpty(msg) && msg.contains("success:")) {
                    KeyValueService service = new KeyValueService();
                    // The key-value store maps the guide id to another id. Both the entry under
                    // guideId and the entry keyed by that stored id are removed, so neither is
                    // left behind.
                    String existGuideId = service.getValue(guideId);
                    service.deleteValue(guideId);
                    if (!TextUtils.isEmpty(existGuideId)) {
                        service.deleteValue(existGuideId);
                    }
                    emitter.onNext(true);
                } else {
                    emitter.onNext(false);
                }
            }
        });
    }

    public void getGuideList(int page, final int pageSize, final ListCallback<MedicationGuide> callback) {
        disposables.add(queryGuideList(page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(toListObserver(callback)));
    }

    /**
     * Passes simpleGuideId to queryDrugSaved, which deletes the guide on the server and clears its
     * local key-value entries. A confirmed delete is reported as onComplete.
     */
    public void saveDrugCache(String simpleGuideId, SimpleCallback callback) {
        disposables.add(queryDrugSaved(simpleGuideId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(toResultObserver(callback)));
    }
}
