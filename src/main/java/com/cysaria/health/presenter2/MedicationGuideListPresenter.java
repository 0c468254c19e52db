/*
 * Loads pages of MedicationGuide records through a MedicationGuideListTask and forwards progress,
 * results, failure and completion to a MedicationGuideListView. searchMedicationGuides passes a
 * key to the task's saveDrugCache and reports through the view's progress and delete-result
 * callbacks. Every callback checks view for null because it may run after the view has detached.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.bean.shopping.MedicationGuide;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.mvp.model.MedicationGuideListTask;
import com.cysaria.health.view.MedicationGuideListView;

import java.util.List;

public class MedicationGuideListPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return newMedicationGuideListModel();
    }

    protected MedicationGuideListTask newMedicationGuideListModel() {
        return new MedicationGuideListTask();
    }

    /**
     * offset and pageSize go unchanged to getGuideList, so paging is up to the caller.
     */
    public void loadMedicationGuides(int offset, int pageSize) {
        if (this.view != null) {
            ((MedicationGuideListView) this.view).hideLoading();
        }
        ((MedicationGuideListTask) model).getGuideList(offset, pageSize, new ListCallback<MedicationGuide>() {
            // Not overriding super here means progress goes only to the view, as progress and
            // total.
            @Override
            public void onProgress(int progress, int total) {
                if (view != null) {
                    ((MedicationGuideListView) view).onProgress(progress, total);
                }
            }

            // Calls super first, then hands the loaded records to the view.
            @Override
            public void onLoaded(List<MedicationGuide> records) {
                super.onLoaded(records);
                if (view != null) {
                    ((MedicationGuideListView) view).showMedicationGuides(records);
                    ((MedicationGuideListView) view).showError();
                }
            }

            // On failure the list falls back to its no-guides state.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((MedicationGuideListView) view).showError();
                    ((MedicationGuideListView) view).showNoGuides();
                }
            }

            // Overridden without calling super, and ends by showing the no-data state.
            @Override
            public void onComplete() {
                if (view != null) {
                    ((MedicationGuideListView) view).showError();
                    ((MedicationGuideListView) view).showNoData();
                }
            }
        });
    }

    /**
     * The progress indicator shown before the call is hidden in both onComplete and onFail, so it
     * does not stay on screen after either outcome.
     */
    public void searchMedicationGuides(String key) {
        ((MedicationGuideListView) view).showProgress();
        ((MedicationGuideListTask) model).saveDrugCache(key, new SimpleCallback() {
            @Override
            public void onComplete() {
                if (view != null) {
                    ((MedicationGuideListView) view).hideProgress();
                    ((MedicationGuideListView) view).onDeleteSuccess();
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    ((MedicationGuideListView) view).hideProgress();
                    ((MedicationGuideListView) view).onDeleteFailed();
                }
            }
        });
    }

}
