/*
 * Reads and writes one drug order for an OrderDetailCallback view through the order data source.
 * loadOrderDetail sends its request without a network check and passes a DrugOrderDetail to
 * setOrderDetail; both onFail and onComplete call onFailure. updateOrderDetail uploads an edited
 * order only when the network check passes, and gives the view no result.
 */
package com.cysaria.health.drug.drug160.presenter;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.drug.drug160.mvp.view.OrderDetailCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

public class DrugOrderDetailPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createOrderDetailModel();
    }

    protected com.cysaria.health.drug.drug160.mvp.datasource.DrugOrderPresenter createOrderDetailModel() {
        return new com.cysaria.health.drug.drug160.mvp.datasource.DrugOrderPresenter();
    }

    /**
     * orderNumber is forwarded as is, and no network check is made here, unlike updateOrderDetail.
     */
    public void loadOrderDetail(String orderNumber) {
        ((com.cysaria.health.drug.drug160.mvp.datasource.DrugOrderPresenter) model)
                .loadOrderDetail(orderNumber, new ObjectCallback<DrugOrderDetail>() {
            @Override
            public void onSuccess(DrugOrderDetail entity) {
                super.onSuccess(entity);
                ((OrderDetailCallback) view).setOrderDetail(entity);
            }

            @Override
            public void onFail(Throwable throwable) {
                super.onFail(throwable);
                ((OrderDetailCallback) view).onFailure();
            }

            @Override
            public void onComplete() {
                ((OrderDetailCallback) view).onFailure();
            }
        });
    }

    /**
     * With no network the call returns silently: nothing is uploaded and the view is not told.
     */
    public void updateOrderDetail(DrugOrderDetail drugOrderDetail) {
        if( isNetworkAvailable() ) {
            ((com.cysaria.health.drug.drug160.mvp.datasource.DrugOrderPresenter) model).uploadOrder(drugOrderDetail);
        }
    }
}
