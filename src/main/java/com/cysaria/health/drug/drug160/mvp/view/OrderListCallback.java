/*
 * Receives one page of orders together with the total record and page counts, or one of three
 * separate signals: failure, no network or load error.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

import java.util.List;

public interface OrderListCallback extends BaseView,LoadStateView{
    void setOrderPage(List<DrugOrderDetail> details, int recordCount, int pageCount);
    void onFailure();

    void onNoNetwork();

    void onLoadError();
}
