/*
 * Loads one page of consultation records for the logged-in user on an io thread and passes it to a
 * callback on the main thread. The query record is built from optional filters: level flags,
 * consultation type, target user id and patient. Each filter is applied only when it is set. The
 * service's page is forwarded only when its list has entries, and an empty or missing page becomes
 * a failure with a bare Throwable.
 */
package com.cysaria.health.presenter;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.consultation.ConsultationType;
import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.ksoap.client.health.entity.ConsultationRecord;
import com.cysaria.ksoap.client.health.entity.HealthUser;
import com.cysaria.ksoap.client.health.entity.PageConsultation;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ConsultationTask extends BaseModel {
    /**
     * The page number goes unchanged to getConsultationPage. A lightFlag of -1 means no level
     * filter is applied.
     */
    public void queryConsultation(final int page, final ConsultationType.Type type,
                                  final Patient patient, final String userId, int lightFlag,
                                  final ObjectCallback<PageConsultation> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<PageConsultation>() {
            @Override
            public void subscribe(ObservableEmitter<PageConsultation> emitter) {
                ConsultationRecord param = new ConsultationRecord();
                if (lightFlag != -1) {
                    // The record returned by applyLevelFlags replaces param, so every later setter
                    // works on that returned record.
                    param = EntityConverter.applyLevelFlags(lightFlag, param);
                }
                // getLoginInfo must return a user here, otherwise the next line throws. The
                // creator id and name always come from the current login.
                HealthUser user = App.getInstance().getLoginInfo();
                param.setCreateUser(user.getId());
                param.setHealthUserName(user.getRealName());
                // ALL leaves the type unset. Any other value is sent in its toString form.
                if (type != ConsultationType.Type.ALL) {
                    param.setConsultationType(type.toString());
                }
                if (!TextUtils.isEmpty(userId)) {
                    param.setToUser(userId);
                }
                // A patient without an id is skipped entirely, so its name is not sent either.
                if (patient != null && !TextUtils.isEmpty(patient.getId())) {
                    param.setHumanName(patient.getRealName());
                    param.setFromUser(patient.getId());
                }
                PageConsultation pageResult =
                        App.getInstance().getHealthService()
                                .getConsultationPage(page, param);
                if (pageResult == null || pageResult.getList() == null
                        || pageResult.getList().size() <= 0) {
                    // A fresh PageConsultation is emitted for "no results" because RxJava 2
                    // rejects null items.
                    emitter.onNext(new PageConsultation());
                } else {
                    emitter.onNext(pageResult);
                }
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<PageConsultation>() {
                    @Override
                    public void onNext(PageConsultation t) {
                        handlePage(t);
                    }

                    private void handlePage(PageConsultation pageResult) {
                        // The emptiness check runs again on the main thread. A caller paging
                        // forward to a page with zero rows gets onFail with an empty Throwable,
                        // not an empty success.
                        if (pageResult != null && pageResult.getList() != null
                                && pageResult.getList().size() > 0) {
                            callback.onSuccess(pageResult);
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Exceptions thrown by the service call inside subscribe end up here.
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
