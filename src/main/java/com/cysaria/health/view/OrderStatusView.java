package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.PageConsultation;

/**
 * Status arrives as a PageConsultation, with a single error callback.
 */
public interface OrderStatusView extends BaseView {
    void showError35();

    void showOrderStatus(PageConsultation pageConsultation);
}
