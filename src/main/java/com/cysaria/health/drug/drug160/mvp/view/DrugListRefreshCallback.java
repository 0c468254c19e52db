/*
 * Receives drug lists, a refresh signal and a failure signal, alongside the load-state and
 * progress reporting from its parent interfaces.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.drug.common.entity.Drug;

import java.util.List;

public interface DrugListRefreshCallback extends BaseView, LoadStateView, ProgressCallback {
    void setDrugs(List<Drug> drugs);

    void onRefresh();

    void onFailure();
}
