/*
 * Loads transport details for an order code through OrderTransportModel and passes them to an
 * OrderTransportView. loadOrderTransport starts the request. On success the callback hands the
 * OrderTransportResponse to showOrderTransport, and on failure it shows the error and
 * shipping-pending states. The view is checked for null before each use because the result may
 * arrive after the view has detached.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.drug160.retrofit.response.OrderTransportResponse;
import com.cysaria.health.mvp.model.OrderTransportModel;
import com.cysaria.health.view.OrderTransportView;

public class OrderTransportPresenter extends BasePresenter {
    public void loadOrderTransport(String orderCode) {
        if (view != null) {
            ((OrderTransportView) view).hideLoading();
        }

        ((OrderTransportModel) model).loadOrderTransport(orderCode, new ObjectCallback<OrderTransportResponse>() {
            @Override
            public void onSuccess(OrderTransportResponse transportResponse) {
                super.onSuccess(transportResponse);
                if (view != null) {
                    ((OrderTransportView) view).showOrderTransport(transportResponse);
                    ((OrderTransportView) view).showError();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((OrderTransportView) view).showError();
                    ((OrderTransportView) view).showShippingPending();
                }
            }
        });
    }

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * Overrides may return a subclass, but it must stay an OrderTransportModel because
     * loadOrderTransport casts the model to that type.
     */
    protected OrderTransportModel newModel() {
        return new OrderTransportModel();
    }
}
