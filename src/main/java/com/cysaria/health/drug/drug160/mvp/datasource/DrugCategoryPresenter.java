/*
 * Fetches every drug category from the Drug160 API on an IO thread and reports the result on the
 * main thread through ObjectCallback. getDrugCategory subscribes and registers the subscription in
 * the inherited disposables collection, and createDrugCategoryCallback decides whether the
 * response counts as success.
 */
package com.cysaria.health.drug.drug160.mvp.datasource;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugCategoryResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 返回全部药品种类
 */
public class DrugCategoryPresenter extends BaseModel {

    /**
     * Success requires a non-null response, state 1 and a non-empty data list. An empty category
     * list gives onFail(null), the same as a bad state, while transport errors keep their
     * throwable.
     */
    private DisposableObserver<DrugCategoryResponse> createDrugCategoryCallback(final ObjectCallback<DrugCategoryResponse> callback) {
        return new DisposableObserver<DrugCategoryResponse>() {
            @Override
            public void onNext(DrugCategoryResponse dataResponse) {
                handleResponse(dataResponse);
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {

            }

            public void handleResponse(DrugCategoryResponse response) {
                if (response != null
                        && response.getState() == 1
                        && response.getData() != null
                        && response.getData().size() > 0) {
                    callback.onSuccess(response);
                } else {
                    callback.onFail(null);
                }
            }
        };
    }

    /**
     * 返回全部药品种类
     */
    public void getDrugCategory(final ObjectCallback<DrugCategoryResponse> callback) {
        final Disposable disposable = Drug160ApiManager.getInstance()
                .getDrugCategory()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createDrugCategoryCallback(callback));
        disposables.add(disposable);
    }
}
