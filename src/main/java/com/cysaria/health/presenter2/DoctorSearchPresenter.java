/*
 * Loads a single doctor by id, or the user's family-doctor list, from a FamilyDoctorRepo and shows
 * the outcome in a DoctorOrderView. Both loads have the same shape: a view call before the
 * request, then an ObjectCallback. Its success branch shows the data and its failure branch shows
 * a fallback screen, and both check view for null first.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.presenter.FamilyDoctorRepo;
import com.cysaria.health.view.DoctorOrderView;
import com.cysaria.ksoap.client.health.entity.UserAllInfo;

import java.util.List;

public class DoctorSearchPresenter extends BasePresenter<DoctorOrderView, FamilyDoctorRepo> {

    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    public void queryDoctor(String doctorId) {
        // queryDoctor uses view here without the null check that loadFamilyDoctors makes, so it
        // must only be called while a view is set.
        view.hideLoading();
        model.loadDoctor(doctorId, new ObjectCallback<Doctor>() {
            @Override
            public void onSuccess(Doctor data) {
                super.onSuccess(data);
                if (view != null) {
                    view.showError();
                    view.showOrderDoctor(data);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.showConnectFailure();
                }
            }
        });
    }

    protected FamilyDoctorRepo newModel() {
        return new FamilyDoctorRepo();
    }

    public void loadFamilyDoctors() {
        if (view != null) {
            view.hideLoading();
        }
        model.loadUserFamilyDoctor(new ObjectCallback<List<UserAllInfo>>() {
            @Override
            public void onSuccess(List<UserAllInfo> data) {
                super.onSuccess(data);
                if (view != null) {
                    view.showError();
                    view.showOrderItems(data);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    // On failure the family-doctor list falls back to showing the content layout
                    // rather than a connection-failure screen.
                    view.showError();
                    view.showContentLayout();
                }
            }
        });
    }
}
