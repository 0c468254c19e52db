/*
 * Presenter for the drug store screen; its only behaviour is supplying a fresh DrugStoreModel
 * through the createModel hook of BasePresenter.
 */
package com.cysaria.health.drug.drugWP.presenter;

import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.drug.drugWP.model.DrugStoreModel;

public class DrugStorePresenter extends BasePresenter {

    @Override
    protected DrugStoreModel createModel() {
        return new DrugStoreModel();
    }
}
