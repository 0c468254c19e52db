package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

import java.util.List;

/**
 * Reuses DrugOrderDetail from DrugOrderView for its list, and inherits its progress callback.
 */
public interface DrugOrderListView extends BaseView, ProgressCallback {
    void showEmptyOrders();

    void showNoData();

    void showDrugOrders(List<DrugOrderDetail> drugOrderDetails);
}
