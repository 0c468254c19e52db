/*
 * Builds a pay order for a Reward and checks a pay result by order id. Both methods call the
 * blocking client on the io scheduler inside Observable.create. Failed replies are mapped to an
 * empty map or a placeholder string, because RxJava 2 rejects null. The main-thread observer then
 * decides success, and subscriptions are kept in the inherited disposables.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.bean.SerialiseHelper;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.ksoap.client.health.entity.Reward;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter for building a pay order and checking its result.
 */
public class PayModel extends BaseModel {
    /**
     * The map passed to onSuccess is what SerialiseHelper.getPayOrderMap parsed from the client's
     * order data, handed to the caller with its keys unchanged.
     */
    public void loadPayOrder(final Reward reward, final ObjectCallback<Map<String, String>> callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
            @Override
            public void subscribe(ObservableEmitter<Map<String, String>> e) {
                String reqData = App.getInstance().getClient().getPayOrderData(reward);
                // A null map from the parser also falls to the empty-map branch below.
                Map<String, String> orderMap = SerialiseHelper.getPayOrderMap(reqData);
                // A map containing "reward_info" is treated as a failed order and replaced by an
                // empty map. The observer reports an empty map as onFail.
                if (orderMap != null && !orderMap.containsKey("reward_info")) {
                    e.onNext(orderMap);
                } else {
                    e.onNext(new HashMap<String, String>());
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Map<String, String>>() {
                    @Override
                    public void onNext(Map<String, String> item) {
                        // Only a non-empty map counts. An order reply that parses to no keys ends
                        // in onFail, the same as the "reward_info" case.
                        if (item != null && item.size() > 0) {
                            callback.onSuccess(item);
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        callback.onFail(t);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Reports onComplete when the queried result contains "success" and onFail otherwise. None of
     * the result text reaches the caller.
     */
    public void checkPayResult(final String orderId, final SimpleCallback callback) {
        disposables.add(Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) {
                // The placeholder "  " is not empty, so it passes isEmpty. It contains no
                // "success", so it still ends in onFail.
                String result = App.getInstance().getClient().queryPayResult(orderId);
                if (!TextUtils.isEmpty(result)) {
                    e.onNext(result);
                } else {
                    e.onNext("  ");
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onNext(String item) {
                        // Payment counts as done when the result contains "success" anywhere in
                        // the text.
                        if (!TextUtils.isEmpty(item) && item.contains("success")) {
                            callback.onComplete();
                        } else {
                            callback.onFail(new Throwable());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The stack trace is printed, then the error is passed on unchanged.
                        throwable.printStackTrace();
                        callback.onFail(throwable);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
