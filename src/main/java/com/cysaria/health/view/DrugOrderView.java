/*
 * Contract for one drug order: its DrugOrderDetail, a no-data state and the success of a
 * submission.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.drug.drug160.entity.drug.DrugOrderDetail;

public interface DrugOrderView extends BaseView {
    void showNoData();

    void showSubmitSuccess();

    void showDrugOrder(DrugOrderDetail drugOrderDetail);
}
