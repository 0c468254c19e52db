/*
 * Loads a drug order from Drug160ApiManager, overwrites its drug prices with the prices stored by
 * the app's shopping service, and confirms an order by recording a SUCCESS order process. Each
 * public method builds an RxJava chain that is subscribed on the io scheduler, observed on the
 * Android main thread, and added to the inherited disposables collection. The private factories
 * supply the flatMap step, the blocking service work and the observers that translate results into
 * ObjectCallback or SimpleCallback calls.
 */
package com.cysaria.health.mvp.model;

import android.text.TextUtils;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.data.NumberUtils;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderDetailResponse;
import com.cysaria.ksoap.client.health.entity.GoodsOrderDetail;
import com.cysaria.ksoap.client.health.entity.OrderGoodsInfo;
import com.cysaria.ksoap.client.health.entity.OrderProcess;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class DrugOrderModel extends BaseModel {

    /**
     * The returned function is used by flatMap. It captures orderSn, so the service lookup uses
     * the same number as the API request.
     */
    private Function<DrugOrderDetailResponse, ObservableSource<DrugOrderDetail>> createOrderDetailMapper(
            final String orderSn) {
        return new Function<DrugOrderDetailResponse, ObservableSource<DrugOrderDetail>>() {
            @Override
            public ObservableSource<DrugOrderDetail> apply(DrugOrderDetailResponse response) {
                return mapOrderDetail(response);
            }

            private ObservableSource<DrugOrderDetail> mapOrderDetail(final DrugOrderDetailResponse response) {
                return Observable.create(new ObservableOnSubscribe<DrugOrderDetail>() {
                    @Override
                    public void subscribe(ObservableEmitter<DrugOrderDetail> emitter) {
                        // Only a response with state 1 and non-null data is merged. Every other
                        // case emits a fresh DrugOrderDetail, which the detail observer turns into
                        // onFail when it has no goods.
                        if (response != null && response.getState() == 1
                                && response.getData() != null) {
                            GoodsOrderDetail orderDetail = App.getInstance().getService()
                                    .getGoodsOrderDetail("", orderSn);
                            // Even a valid API response is discarded when the service has no goods
                            // lines for the order, so an order the service doesn't know about
                            // loads as a failure.
                            if (orderDetail != null && orderDetail.getGoodsInfoList() != null
                                    && orderDetail.getGoodsInfoList().size() > 0) {
                                for (OrderGoodsInfo goodsInfo : orderDetail.getGoodsInfoList()) {
                                    for (Drug drug : response.getData().getGoods()) {
                                        // Goods ids are compared as strings. A stored price that
                                        // is null or not positive leaves the API price in place.
                                        if (goodsInfo != null && drug != null && goodsInfo
                                                .getGoodsId()
                                                .equals(String.valueOf(drug.getGoods_id()))
                                                && goodsInfo.getGoodsPrice() != null && goodsInfo
                                                .getGoodsPrice() > 0) {
                                            // The stored price is in cents, so it is divided by
                                            // 100.0, with 2 as the last argument to
                                            // NumberUtils.divide.
                                            drug.setGoods_price(
                                                    NumberUtils.divide(goodsInfo.getGoodsPrice().intValue(),
                                                            100.0, 2));
                                        }
                                    }
                                }
                                emitter.onNext(response.getData());
                            } else {
                                emitter.onNext(new DrugOrderDetail());
                            }
                        } else {
                            emitter.onNext(new DrugOrderDetail());
                        }
                    }
                });
            }
        };
    }

    /**
     * Runs markOrderPaid in the background. Its observer calls the callback's onComplete for the
     * emitted value and onFail only for an error.
     */
    public void confirmOrder(DrugOrderDetail detail, final SimpleCallback callback) {
        disposables.add(markOrderPaid(detail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createCompleteObserver(callback)));
    }

    // Records a SUCCESS process for the order of the first goods entry.
    private Observable<Boolean> markOrderPaid(final DrugOrderDetail detail) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                GoodsOrderDetail orderDetail = App.getInstance().getService().getGoodsOrderDetail
                        ("", detail.getOrder_sn());
                // Emits true on every path that returns normally, so the caller sees the same
                // success whether or not a process was written. Only exceptions thrown by the
                // service calls reach onFail. The order id is taken from the first goods line, not
                // from the order info.
                if (orderDetail != null && orderDetail.getOrderInfo() != null
                        && orderDetail.getGoodsInfoList() != null) {
                    String orderId = orderDetail.getGoodsInfoList().get(0).getOrderId();
                    if (!TextUtils.isEmpty(orderId)) {
                        OrderProcess orderProcess = new OrderProcess();
                        orderProcess.setOrderId(orderId);
                        orderProcess.setCreateTime(new Date());
                        orderProcess.setResultCode("SUCCESS");
                        // The value returned by addOrderProcess is not checked.
                        App.getInstance().getService().addOrderProcess(orderProcess);
                    }
                    emitter.onNext(true);
                } else {
                    emitter.onNext(true);
                }
            }
        });
    }

    /**
     * The source never signals completion, so the callback hears of success through onNext. The
     * Boolean value is ignored.
     */
    private DisposableObserver<Boolean> createCompleteObserver(final SimpleCallback callback) {
        return new DisposableObserver<Boolean>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onNext(Boolean aBoolean) {
                handleResult(aBoolean);
            }

            private void handleResult(Boolean aBoolean) {
                callback.onComplete();
            }

        };
    }

    /**
     * flatMap waits for the API response, then runs the blocking service merge. subscribeOn
     * applies to the whole chain, so both network calls run on the io scheduler.
     */
    public void loadOrderDetail(String orderSn, ObjectCallback<DrugOrderDetail> callback) {
        disposables.add(Drug160ApiManager.getInstance().getDrugOrderDetail(orderSn)
                .flatMap(createOrderDetailMapper(orderSn))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createOrderDetailObserver(callback)));
    }

    private DisposableObserver<DrugOrderDetail> createOrderDetailObserver(
            final ObjectCallback<DrugOrderDetail> callback) {
        return new DisposableObserver<DrugOrderDetail>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onNext(DrugOrderDetail drugOrderDetail) {
                handleDetail(drugOrderDetail);
            }

            private void handleDetail(DrugOrderDetail detail) {
                // A detail with a null or empty goods list, including each empty detail emitted by
                // the mapper, is reported through onFail with a bare Throwable.
                if (detail != null && detail.getGoods() != null && detail.getGoods().size() > 0) {
                    callback.onSuccess(detail);
                } else {
                    callback.onFail(new Throwable());
                }
            }

        };
    }

}
