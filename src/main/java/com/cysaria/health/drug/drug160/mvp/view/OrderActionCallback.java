/*
 * Receives an order's address, detail and express data. It then receives signals with no arguments
 * for refresh, general failure, order creation failure, and confirm, pay and receive success.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.common.entity.DeliveryAddress;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.drug.drug160.entity.transport.DrugExpress;

public interface OrderActionCallback extends BaseView {
    void setAddress(DeliveryAddress address);

    void setOrderDetail(DrugOrderDetail orderDetail);

    void setExpress(DrugExpress express);

    void onFailure();

    void onRefresh();

    void onCreateOrderFailure();

    void onConfirmSuccess();

    void onPaySuccess();

    void onReceiveSuccess();
}
