package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.mvp.view.LoadStateView;
import com.cysaria.health.common.callback3.ProgressCallback;
import com.cysaria.health.drug.common.entity.Drug;

import java.util.List;

/**
 * Drug search result view with load state and progress;
 * showEmpty and showLoadError are separate from setDrugs.
 */
public interface DrugSearchCallback extends BaseView, LoadStateView, ProgressCallback {
    void setDrugs(List<Drug> drugs);

    void showLoadError();

    void showEmpty();
}
