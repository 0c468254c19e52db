/*
 * Receives a single drug, a selected index and a completion signal, with load states from
 * LoadStateView.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.drug.common.entity.Drug;

public interface DrugSelectCallback extends BaseView, LoadStateView {
    void setDrug(Drug drug);

    void setSelectedPosition(int position);

    void onSelectDone();
}
