/*
 * Its only behaviour is supplying a ReservedTask as its model through an overridable factory. It
 * adds no requests or view handling.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.presenter.ReservedTask;

public class UserInfoPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    protected ReservedTask newModel() {
        return new ReservedTask();
    }

}
