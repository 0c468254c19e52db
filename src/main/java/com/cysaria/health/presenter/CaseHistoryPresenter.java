/*
 * Fetches a person's case-history records from the health service on an IO thread, then on the
 * main thread saves a converted copy through CaseHistoryService and hands the original records to
 * the callback. The subscription is kept in the inherited disposables. An empty result is reported
 * as a failure rather than a success.
 */
package com.cysaria.health.presenter;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.CaseHistory;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.dao.CaseHistoryService;
import com.cysaria.health.data.EntityConverter;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class CaseHistoryPresenter extends BaseModel {

    public void loadCaseHistories(final String humanId, final ObjectCallback<List<HumanEmrData>> callback) {
        disposables.add(Observable.create(new io.reactivex.ObservableOnSubscribe<List<HumanEmrData>>() {
            @Override
            public void subscribe(io.reactivex.ObservableEmitter<List<HumanEmrData>> e) {
                // This is a blocking service call; an exception thrown here is routed by
                // Observable.create to onError and so to callback.onFail.
                List<HumanEmrData> caseHistories = App.getInstance().getHealthService().getHumanEmrDataList(humanId);
                // RxJava 2 rejects null in onNext, so a null or empty result becomes an empty
                // list, which onNext below turns into onFail.
                if (caseHistories != null && caseHistories.size() > 0) {
                    e.onNext(caseHistories);
                } else {
                    e.onNext(new ArrayList<HumanEmrData>());
                }

            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<HumanEmrData>>() {
                    @Override
                    public void onNext(List<HumanEmrData> value) {
                        if (value != null && value.size() > 0) {
                            // This runs on the main thread after observeOn, so the conversion and
                            // the local save both happen there before onSuccess is called.
                            List<CaseHistory> result = EntityConverter.toCaseHistories(value);
                            new CaseHistoryService().saveCaseHistories(result);
                            callback.onSuccess(value);
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onFail(e);
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
