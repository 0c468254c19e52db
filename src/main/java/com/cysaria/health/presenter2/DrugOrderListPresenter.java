/*
 * Loads one page of drug orders for a login and status through a DrugOrderListModel and passes
 * each callback event to a DrugOrderListView. Loaded orders, page progress, completion and failure
 * each map to their own view method, and each handler checks for a missing view before touching
 * it.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;
import com.cysaria.health.mvp.model.DrugOrderListModel;
import com.cysaria.health.view.DrugOrderListView;

import java.util.List;

public class DrugOrderListPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return buildModel();
    }

    /**
     * The four ints go to the model unchanged, for example pageIndex 1, pageSize 20 for the first
     * page of twenty; their ranges are whatever the model accepts.
     */
    public void loadDrugOrders(int pageIndex, int pageSize, int loginId, int status) {
        if (view != null) {
            ((DrugOrderListView) view).hideLoading();
        }

        ((DrugOrderListModel) model).loadDrugOrders(pageIndex, pageSize, loginId, status, new ListCallback<DrugOrderDetail>() {
            // Receives the loaded orders and hands them to showDrugOrders.
            @Override
            public void onLoaded(List<DrugOrderDetail> drugOrders) {
                super.onLoaded(drugOrders);
                if (view != null) {
                    ((DrugOrderListView) view).showError();
                    ((DrugOrderListView) view).showDrugOrders(drugOrders);
                }
            }

            // Forwards the current page and the page count so the view can track how far paging
            // has gone; the base handler is not called here.
            @Override
            public void onProgress(int page, int pageCount) {
                if (view != null) {
                    ((DrugOrderListView) view).showError();
                    ((DrugOrderListView) view).onProgress(page, pageCount);
                }
            }

            // Completion is shown to the user as the no-data state.
            @Override
            public void onComplete() {
                if (view != null) {
                    ((DrugOrderListView) view).showError();
                    ((DrugOrderListView) view).showNoData();
                }
            }

            // A failed load is shown as an empty order list after the base handler has run.
            @Override
            public void onFail(Throwable t) {
                super.onFail(t);
                if (view != null) {
                    ((DrugOrderListView) view).showError();
                    ((DrugOrderListView) view).showEmptyOrders();
                }
            }
        });
    }

    /**
     * Factory whose return type guarantees the DrugOrderListModel cast in loadDrugOrders.
     */
    protected DrugOrderListModel buildModel() {
        return new DrugOrderListModel();
    }
}
