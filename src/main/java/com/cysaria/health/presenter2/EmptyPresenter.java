/*
 * Presenter that does no work of its own; it only hands BasePresenter a DefaultModel, which
 * createModel gets by calling newModel.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.mvp.model.DefaultModel;

/**
 * 空代理
 */

public class EmptyPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected DefaultModel newModel() {
        return new DefaultModel();
    }
}
