/*
 * Loads a drug's details by combining two sources, and separately offers a repeating countdown.
 * loadDrugDetail zips the Drug160 detail response with the price record from the app's
 * ShoppingService, so the Drug reaches the callback only after both have arrived, with its
 * wp_price replaced by the service price. startCountdown does not depend on the detail load: it
 * ticks every timeoutSeconds and reports each tick on the main thread.
 */
package com.cysaria.health.drug.drug160.mvp.datasource;

import com.cysaria.health.common.app.GlobalApplication;
import com.cysaria.health.common.rx.SafeObservable;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.Callback;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.common.AppProvider;
import com.cysaria.health.drug.common.entity.Drug;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugDetailResponse;
import com.cysaria.ksoap.client.health.entity.MedicinalVO;
import com.cysaria.ksoap.client.health.entity.OrderProcessBO;
import com.cysaria.ksoap.client.health.entity.PageMedicinal;
import com.cysaria.ksoap.client.health.service2.ShoppingService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 药品详情请求
 */
public class DrugDetailPresenter extends BaseModel {

    /**
     * Each tick calls onFailure with the tick index (0, 1, 2, ...), while completion and error
     * both call onSuccess.
     */
    private DisposableObserver<Long> createCountdownCallback(final Callback callback) {
        return new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                handleCountdown(aLong);
            }

            @Override
            public void onError(Throwable e) {
                callback.onSuccess();
            }

            @Override
            public void onComplete() {
                callback.onSuccess();
            }

            public void handleCountdown(Long value) {
                callback.onFailure(value.intValue());
            }
        };
    }

    /**
     * Passes the combined Drug straight to onSuccess and an error's throwable straight to onFail.
     * onComplete does nothing.
     */
    private DisposableObserver<Drug> createDrugDetailCallback(final ObjectCallback<Drug> callback) {
        return new DisposableObserver<Drug>() {
            @Override
            public void onNext(Drug drug) {
                handleDrug(drug);
            }

            @Override
            public void onError(Throwable e) {
                // 出错处理
                callback.onFail(e);
            }

            @Override
            public void onComplete() {
                // 事件序列处理完毕
            }

            public void handleDrug(Drug drug) {
                callback.onSuccess(drug);
            }
        };
    }

    /**
     * interval waits one full period before the first tick: with 5, tick 0 comes at 5 s, tick 1 at
     * 10 s, and so on. By default it runs on RxJava's computation scheduler.
     */
    private Observable<Long> countdown(int timeout) {
        return Observable.interval(timeout, timeout, TimeUnit.SECONDS);
    }

    /**
     * 按药品Id查询对应的价格数据，供药品详情使用
     */
    private Observable<MedicinalVO> fetchGoodsPrice(final String goodsIds) {
        // Queries the service with only the goods id set and null paging arguments, then emits the
        // first entry of the returned page. This depends on the page holding at least one entry.
        return Observable.create(new SafeObservable<MedicinalVO>() {

            @Override
            public void subscribeActual(ObservableEmitter<MedicinalVO> emitter) {
                ShoppingService service = ((AppProvider) GlobalApplication.getInstance())
                        .getService();
                OrderProcessBO bo = new OrderProcessBO();
                bo.setGoodsIds(goodsIds);
                PageMedicinal page = service.findPagedOrders(bo, null, null);
                emitter.onNext(page.getList().get(0));
            }
        });
    }

    private BiFunction<DrugDetailResponse, MedicinalVO, Drug> combineDetailWithPrice() {
        return new BiFunction<DrugDetailResponse, MedicinalVO, Drug>() {
            @Override
            public Drug apply(DrugDetailResponse response, MedicinalVO medicinal) {
                // The Drug from the API response is changed in place and returned. Its wp_price is
                // set to the service price through Double.valueOf.
                Drug drug = response.getData();
                drug.setWp_price(Double.valueOf(medicinal.getWpPrice()));
                return drug;
            }
        };
    }

    /**
     * 开始倒计时
     */
    public void startCountdown(int timeoutSeconds, final Callback callback) {
        // A zero or negative timeout starts nothing, and the callback is never called.
        if (timeoutSeconds > 0) {
            // take(2147483647L) limits the ticks to Integer.MAX_VALUE, after which onComplete
            // fires and the callback gets onSuccess. With 1-second ticks that is about 68 years.
            Disposable disposable = countdown(timeoutSeconds)
                    .take(2147483647L)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(createCountdownCallback(callback));
            disposables.add(disposable);
        }
    }

    /**
     * 加载药品详情
     */
    public void loadDrugDetail(String goodsId,
                               final ObjectCallback<Drug> callback) {
        // 加载药品信息
        Disposable disposable = Observable.zip(Drug160ApiManager.getInstance()
                        .getDrugDetail(goodsId),
                fetchGoodsPrice(goodsId),
                combineDetailWithPrice())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createDrugDetailCallback(callback));
        disposables.add(disposable);
    }

}
