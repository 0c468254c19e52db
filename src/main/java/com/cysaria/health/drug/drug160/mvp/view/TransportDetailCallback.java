/*
 * Receives one order's transport detail or a failure signal, with load states inherited from
 * LoadStateView.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.drug.drug160.entity.transport.DrugOrderTransportDetail;

public interface TransportDetailCallback extends BaseView, LoadStateView {
    void setTransportDetail(DrugOrderTransportDetail detail);

    void onFailure();
}
