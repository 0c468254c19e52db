/*
 * Runs a doctor search through a DoctorSearch model, filtered by laboratory, area, name, page and
 * score, and pushes progress, results or a no-result state into a DoctorSearchView. The
 * ListCallback reports progress through onProgress and the list through onLoaded. onComplete is
 * left empty, so the view gets no extra call when the search ends.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ListCallback;
import com.cysaria.health.common.widget.pickerview.area.Area;
import com.cysaria.health.common.widget.pickerview.laboratory.Laboratory;
import com.cysaria.health.presenter.DoctorSearch;
import com.cysaria.health.view.DoctorSearchView;

import java.util.List;

public class DoctorFilterPresenter extends BasePresenter<DoctorSearchView, DoctorSearch> {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    public void filterDoctors(boolean enableLoading, final Laboratory laboratory, final Area area, String name, int pageIndex, final String score) {
        if (enableLoading) {
            view.hideLoading();
        }
        // None of these callbacks check view for null, so the view must still be set whenever a
        // progress, result or failure callback fires.
        model.searchDoctors(laboratory, area, name, pageIndex, score, new ListCallback<Doctor>() {
            @Override
            public void onProgress(int value, int maxValue) {
                view.onProgress(value, maxValue);
            }

            @Override
            public void onLoaded(List<Doctor> data) {
                super.onLoaded(data);
                view.showError();
                view.showSearchResults(data);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                view.showError();
                view.showNoResult();
            }
        });
    }

    protected DoctorSearch newModel() {
        return new DoctorSearch();
    }
}
