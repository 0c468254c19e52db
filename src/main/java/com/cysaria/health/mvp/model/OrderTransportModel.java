/*
 * Fetches transport details for a drug order through the Drug160 Retrofit API and reports the
 * response to an ObjectCallback. loadOrderTransport subscribes a fresh observer from
 * createTransportObserver and keeps the subscription in the inherited disposables.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.OrderTransportResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Presenter that loads transport details for a drug order.
 */
public class OrderTransportModel extends BaseModel {

    /**
     * Each call builds its own observer bound to one callback, because a DisposableObserver can be
     * subscribed only once.
     */
    private DisposableObserver<OrderTransportResponse> createTransportObserver(final ObjectCallback<OrderTransportResponse> callback) {
        return new DisposableObserver<OrderTransportResponse>() {
            @Override
            public void onNext(OrderTransportResponse response) {
                // Only state 1 is a success. A null response or any other state goes to onFail
                // with a plain Throwable.
                if (response == null || response.getState() != 1) {
                    callback.onFail(new Throwable());
                } else {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError(Throwable t) {
                // Request and parsing errors arrive here unchanged. Unlike the state check, they
                // keep their original type and message.
                callback.onFail(t);
            }

            @Override
            public void onComplete() {

            }
        };
    }

    /**
     * Uses the Retrofit observable as is. Threads are switched here to io for the request and to
     * main for the callback.
     */
    public void loadOrderTransport(String orderId, ObjectCallback<OrderTransportResponse> callback) {
        disposables.add(Drug160ApiManager.getInstance().getDrugOrderTransportDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createTransportObserver(callback)));
    }
}
