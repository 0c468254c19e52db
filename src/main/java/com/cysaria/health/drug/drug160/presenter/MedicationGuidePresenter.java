/*
 * Builds a shareable medication guide by handing a NestedScrollView layout, department, guide,
 * expiry date and doctor to a MedicationGuideSharer, then reports the resulting path or a failure
 * to a view cast to StringCallback. showLoading is called only after the network check passes, and
 * hideLoading runs in both callbacks, so the loading state is cleared however the share ends.
 * Offline, the view gets onFailure directly and no loading state is shown.
 */
package com.cysaria.health.drug.drug160.presenter;

import android.support.v4.widget.NestedScrollView;

import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.drug.common.entity.MedicationGuide;
import com.cysaria.health.drug.drug160.datasource.MedicationGuideSharer;
import com.cysaria.health.drug.drug160.entity.drug.ExpiryDate;
import com.cysaria.health.drug.drug160.mvp.view.StringCallback;

/**
 * 用药指南
 */

public class MedicationGuidePresenter extends BasePresenter {
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * 保存用药指南
     */
    public void saveGuide(NestedScrollView layoutGuide, String departmentName, MedicationGuide medicationGuide, ExpiryDate expiryDate, String Doctor) {
        // All five arguments reach the sharer unchecked, with Doctor passed in the doctor
        // position.
        if (isNetworkAvailable()) {
            ((StringCallback) mView).showLoading();
            ((MedicationGuideSharer) mModel).share(layoutGuide, departmentName, medicationGuide, expiryDate, Doctor, new ObjectCallback<String>() {
                // The path reported by the sharer is forwarded unchanged to onGuideCreated.
                @Override
                public void onSuccess(String filePath) {
                    super.onSuccess(filePath);
                    ((StringCallback) mView).hideLoading();
                    ((StringCallback) mView).onGuideCreated(filePath);
                }

                // A failed share and the offline branch both end in onFailure. Only this path also
                // calls hideLoading, because only it followed a showLoading.
                @Override
                public void onFail(Throwable e) {
                    super.onFail(e);
                    ((StringCallback) mView).hideLoading();
                    ((StringCallback) mView).onFailure();
                }
            });
        } else {
            ((StringCallback) mView).onFailure();
        }
    }

    /**
     * Its declared type is MedicationGuideSharer, so overrides keep the cast in saveGuide valid.
     */
    protected MedicationGuideSharer newModel() {
        return new MedicationGuideSharer();
    }
}
