package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.address.listener.AddressCallback;

import java.util.List;

/**
 * Reuses DrugOrderDetail from DrugOrderView for its list, and inherits its progress and address
 * callbacks.
 */
public interface DrugOrderListView extends BaseView, ProgressCallback, AddressCallback {
    void showError34();

    void showDrugOrders(List<DrugOrderDetail> drugOrderDetails);
}
