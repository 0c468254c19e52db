/*
 * Fetches one MedicationGuide by id and type through a MedicationGuideTask and shows it on a
 * MedicationGuideView. Loading is shown before the request and hidden in every outcome: success
 * shows the guide, failure a request error, completion a no-data state.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.presenter.MedicationGuideTask;
import com.cysaria.health.view.MedicationGuideView;

public class MedicationGuidePresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newMedicationGuideModel();
    }

    protected MedicationGuideTask newMedicationGuideModel() {
        return new MedicationGuideTask();
    }

    /**
     * guideId and type are passed to getMedicationGuide unchanged.
     */
    public void loadMedicationGuide(String guideId, int type) {
        if (this.view != null) {
            ((MedicationGuideView) this.view).showLoading();
        }
        ((MedicationGuideTask) model).getMedicationGuide(guideId, type, new ObjectCallback<MedicationGuide>() {
            @Override
            public void onSuccess(MedicationGuide guide) {
                super.onSuccess(guide);
                if (view != null) {
                    ((MedicationGuideView) view).hideLoading();
                    ((MedicationGuideView) view).showMedicationGuide(guide);
                }
            }

            // Hides loading before showing the error, so the indicator does not stay over the
            // error state.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((MedicationGuideView) view).hideLoading();
                    ((MedicationGuideView) view).showRequestError();
                }
            }

            // Unlike the list presenter's onComplete, this one calls super before updating the
            // view.
            @Override
            public void onComplete() {
                super.onComplete();
                if (view != null) {
                    ((MedicationGuideView) view).hideLoading();
                    ((MedicationGuideView) view).showNoData();
                }
            }
        });
    }

}
