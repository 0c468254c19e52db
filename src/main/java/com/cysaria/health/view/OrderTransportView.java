/*
 * Contract for an order's shipping: either the OrderTransportResponse or a shipping-pending state
 * instead.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.drug160.retrofit.response.OrderTransportResponse;

public interface OrderTransportView extends BaseView {
    void showShippingPending();

    void showOrderTransport(OrderTransportResponse orderTransportResp);
}
