/*
 * Contract for order status, delivered as a PageConsultation page, or a no-data state.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageConsultation;

public interface OrderStatusView extends BaseView {
    void showNoData();

    void showOrderStatus(PageConsultation pageConsultation);
}
