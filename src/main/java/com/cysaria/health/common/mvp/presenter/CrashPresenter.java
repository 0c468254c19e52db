/*
 * Presenter that forwards crash reports to a CrashLogModel, which saves them to disk.
 */
package com.cysaria.health.common.mvp.presenter;

import com.cysaria.health.common.entity.CrashInfo;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.mvp.model.CrashLogModel;

public class CrashPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return createCrashModel();
    }

    public void reportCrash(CrashInfo crashInfo) {
        ((CrashLogModel) model).saveCrashLog(crashInfo);
    }

    /**
     * Called from the base field initializer before this class's constructor, so an override must
     * not read subclass fields.
     */
    protected CrashLogModel createCrashModel() {
        return new CrashLogModel();
    }
}
