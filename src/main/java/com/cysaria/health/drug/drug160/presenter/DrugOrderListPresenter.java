/*
 * Pages through drug orders for an OrderListCallback view using DrugOrderListLoader. loadOrderList
 * sends the keyword, the DrugOrderDetail given as type, the page and the pageSize. The response
 * Data object yields the list and the total, which go to setOrderPage along with the requested
 * page. onFail calls onLoadError and a missing network calls onNoNetwork.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.drug160.mvp.view.OrderListCallback;
import com.cysaria.health.drug.drug160.datasource.DrugOrderListLoader;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.retrofit.response.DrugOrderListResponse;

public class DrugOrderListPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createOrderListModel();
    }

    protected DrugOrderListLoader createOrderListModel() {
        return new DrugOrderListLoader();
    }

    /**
     * page and pageSize are forwarded unchecked; zero or negative values reach the loader as
     * given.
     */
    public void loadOrderList(String keyword, DrugOrderDetail type, int page, int pageSize) {
        if( isNetworkAvailable() ) {
            ((DrugOrderListLoader) model).fetchDrugOrderList(keyword, type, page, pageSize, new ObjectCallback<DrugOrderListResponse.Data>() {
                @Override
                public void onSuccess(DrugOrderListResponse.Data entity) {
                    super.onSuccess(entity);
                    ((OrderListCallback) view).setOrderPage(entity.getList(), page, entity.getTotal());
                }

                @Override
                public void onFail(Throwable throwable) {
                    super.onFail(throwable);
                    ((OrderListCallback) view).onLoadError();
                }

                @Override
                public void onComplete() {
                    ((OrderListCallback) view).onFailure();
                }
            });
        } else {
            ((OrderListCallback) view).onNoNetwork();
        }
    }
}
