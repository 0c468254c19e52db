/*
 * Requests the user's concerned doctors through ConcernedDoctorService and shows the returned list
 * in a DoctorsView, or the no-data state on failure. Its one load method calls hideLoading before
 * the request and guards every view call against a missing view.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.presenter.ConcernedDoctorService;
import com.cysaria.health.view.DoctorsView;

import java.util.List;

public class DoctorListPresenter extends BasePresenter<DoctorsView, ConcernedDoctorService> {

    @Override
    protected ConcernedDoctorService createModel() {
        return newModel();
    }

    protected ConcernedDoctorService newModel() {
        return new ConcernedDoctorService();
    }

    public void loadConcernedDoctors() {

        if(getView() != null){
            getView().hideLoading();
        }

        // The list goes to showDoctors as received. An empty list is not turned into showNoData
        // here; that call runs only from onFail.
        getModel().requestUserConcernedDoctors(new ObjectCallback<List<Doctor>>(){
            @Override
            public void onSuccess(List<Doctor> doctors) {
                super.onSuccess(doctors);
                if(getView()!=null){
                    getView().showError();
                    getView().showDoctors(doctors);
                }
            }

            @Override
            public void onFail(Throwable error) {
                super.onFail(error);
                if(getView()!=null){
                    getView().showError();
                    getView().showNoData();
                }
            }
        });

    }
}
