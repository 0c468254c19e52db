/*
 * Contract for one order, given as a ConsultationRequestSnapshot, with a no-result state and a
 * mark-as-read call.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.ConsultationRequestSnapshot;

public interface OrderView extends BaseView {
    void markAsRead();

    void showOrder(ConsultationRequestSnapshot orderSnapshot);

    void showNoResult();
}
