/*
 * Loads one page of the logged-in user's drug orders from the Drug160 API, filtered by order,
 * shipping and pay status, and reports it to a ListCallback on the main thread.
 * createOrderListObserver captures the requested page number, so the callback learns which page
 * the reported total belongs to. The subscription is kept in the inherited disposables.
 */
package com.cysaria.health.mvp.model;

import com.cysaria.health.app.App;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.Drug160ApiManager;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderListResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class DrugOrderListModel extends BaseModel {

    private DisposableObserver<DrugOrderListResponse> createOrderListObserver(final int page,
                                                             final ListCallback<DrugOrderDetail>
                                                                     callback) {
        return new DisposableObserver<DrugOrderListResponse>() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onNext(DrugOrderListResponse drugOrderListResponse) {
                handleResponse(drugOrderListResponse);
            }

            private void handleResponse(DrugOrderListResponse response) {
                // A null or empty list is reported as onFail, so asking for a page past the end
                // looks the same as a failed request. onProgress runs before onLoaded, so the
                // callback has the page and total when the items arrive.
                if (response != null && response.getData() != null
                        && response.getData().getList() != null && response.getData().getList()
                        .size() > 0) {
                    callback.onProgress(page, response.getData().getTotal());
                    callback.onLoaded(response.getData().getList());
                } else {
                    callback.onFail(new Throwable());
                }
            }

        };
    }

    public void loadDrugOrders(int page, int olderType, int shippingType, int payType,
                               ListCallback<DrugOrderDetail> callback) {
        // The user id is read from the stored login info at call time. The DrugOrderDetail only
        // carries the three status filters into the request, with olderType used as the order
        // status.
        String user = App.getInstance().getLoginInfo().getUserId();
        DrugOrderDetail detail = new DrugOrderDetail();
        detail.setOrder_status(olderType);
        detail.setShipping_status(shippingType);
        detail.setPay_status(payType);
        disposables.add(Drug160ApiManager.getInstance().getDrugOrderList(user, detail, page, 20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(createOrderListObserver(page, callback)));
    }

}
