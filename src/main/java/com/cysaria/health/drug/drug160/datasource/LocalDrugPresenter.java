/*
 * Loads the coupon codes that can be used for one goods order. loadCoupons runs queryCoupons on an
 * IO thread, where the app's service looks up the codes for the order. The resulting list is then
 * passed, on the main thread, to the observer built by createCouponCallback. That observer turns a
 * non-empty list into onLoaded and an empty one into onComplete. The subscription is registered in
 * the inherited disposables collection.
 */
package com.cysaria.health.drug.drug160.datasource;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.ksoap.client.health.entity.CouponCodeVo;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class LocalDrugPresenter extends BaseModel {

    /**
     * Errors go to callback.onFail with the original throwable. A list of size zero is reported
     * through onComplete instead of onLoaded, so the caller sees "no coupons" as the end of
     * loading rather than as a failure.
     */
    private DisposableObserver<List<CouponCodeVo>>
    createCouponCallback(final ListCallback<CouponCodeVo> callback) {
        return new DisposableObserver<List<CouponCodeVo>>() {
            @Override
            public void onNext(List<CouponCodeVo> list) {
                handleResponse(list);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(List<CouponCodeVo> list) {
                if (list.size() != 0) {
                    callback.onLoaded(list);
                } else {
                    callback.onComplete();
                }
            }
        };
    }

    /**
     * A null result from the service becomes an empty list, so the observer's size check always
     * receives a list. Exactly one onNext is emitted, and the emitter is not completed afterwards.
     */
    private Observable<List<CouponCodeVo>> queryCoupons(final GoodsOrderDetail order) {
        return Observable.create(new ObservableOnSubscribe<List<CouponCodeVo>>() {
            @Override
            public void subscribe(ObservableEmitter<List<CouponCodeVo>> emitter) {
                List<CouponCodeVo> codeList = ((AppProvider) GlobalApplication.getInstance())
                        .getService()
                        .findCouponCodes(order);
                if (codeList == null) codeList = new ArrayList<>();
                emitter.onNext(codeList);
            }
        });
    }

    /**
     * 加载订单可用的优惠券
     */
    public void loadCoupons(final GoodsOrderDetail orderDetail,
                            final ListCallback<CouponCodeVo> callback) {
        // The lookup is subscribed on Schedulers.io and observed on the main thread, so the
        // callback methods always run on the main thread.
        Disposable disposable = queryCoupons(orderDetail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createCouponCallback(callback));
        disposables.add(disposable);
    }
}
