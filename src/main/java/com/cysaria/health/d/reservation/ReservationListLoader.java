/*
 * Fetches one page of the logged-in user's reservations on an I/O thread and delivers the outcome
 * to a ListCallback on the Android main thread. The worker builds a query holding only the user id
 * and asks the diagnosis service for that page with a page size of 10. It reports page and page
 * count, then emits the list, or an empty list when the service returns nothing. The observer
 * turns a non-empty list into onLoaded, an empty one into onComplete, and any error, including the
 * 10-second timeout, into onFail.
 */
package com.cysaria.health.d.reservation;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.model.DataModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.rx.SafeObservable;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfo;
import com.cysaria.ksoap.client.diagnosis.entity.ReservationInfoResult;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ReservationListLoader extends DataModel<ReservationInfo> {

    @Override
    public void loadData(final int page, Map<String, Object> chapter, final ListCallback<ReservationInfo> callback) {
        Observable<List<ReservationInfo>> observable = Observable.create(new SafeObservable<List<ReservationInfo>>() {
            @Override
            public void subscribeActual(ObservableEmitter<List<ReservationInfo>> e) {
                ReservationInfo info = new ReservationInfo();
                info.setAppUserId(App.getInstance().getLoginInfo().getId());

                ReservationInfoResult result = App.getInstance().getDiagnosisService().findReservations(info, page, 10);
                if (result != null && result.getData() != null) {
                    // Runs on the I/O thread before the list is emitted, so onProgress reaches the
                    // callback ahead of onLoaded or onComplete.
                    callback.onProgress(result.getPage(), result.getPageCount());
                    e.onNext(result.getData());
                } else {
                    e.onNext(new ArrayList<ReservationInfo>());
                }
            }
        });

        io.reactivex.observers.DisposableObserver<List<ReservationInfo>> observer = new io.reactivex.observers.DisposableObserver<List<ReservationInfo>>() {
            @Override
            public void onNext(List<ReservationInfo> reservationInfos) {
                if (reservationInfos.size() > 0) {
                    callback.onLoaded(reservationInfos);
                } else {
                    callback.onComplete();
                }
                // The source emits once and never completes, so disposing here also stops the
                // timeout from raising an error 10 seconds later.
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
                dispose();
            }

            @Override
            public void onComplete() {
                callback.onFail(new Throwable());
                dispose();
            }
        };

        disposables.add(observable.timeout(10L, TimeUnit.SECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
