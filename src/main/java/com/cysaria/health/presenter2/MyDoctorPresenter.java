/*
 * Loads the user's doctors from a DoctorBinding model for a DoctorSelectView and handles choosing
 * one. bindDoctor sends the chosen doctor's id to the model and, on completion, shows that doctor
 * as selected. loadMyDoctors fetches the list and shows it as selectable, or shows an error screen
 * on failure.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.common.callback2.SimpleCallback;
import com.cysaria.health.presenter.DoctorBinding;
import com.cysaria.health.view.DoctorSelectView;

import java.util.List;

public class MyDoctorPresenter extends BasePresenter<DoctorSelectView, DoctorBinding> {
    @Override
    protected BaseModel createModel() {
        return newModel();
    }

    /**
     * doctor is final so the callback can show the same object. It must be non-null because its id
     * is read before the request starts. The callbacks use view without a null check, so a view
     * must stay set until the request finishes.
     */
    public void bindDoctor(final Doctor doctor) {
        if (view != null) {
            view.hideLoading();
        }

        model.unbindDoctor(doctor.getId(), new SimpleCallback() {
            @Override
            public void onComplete() {
                view.showSelectedDoctor(doctor);
                view.showError();
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                view.showBindFailed();
                view.showError();
            }
        });
    }


    protected DoctorBinding newModel() {
        return new DoctorBinding();
    }

    public void loadMyDoctors() {
        if (view != null) {
            view.hideLoading();
        }
        model.getMyDoctor(new ObjectCallback<List<Doctor>>() {
            @Override
            public void onSuccess(List<Doctor> data) {
                super.onSuccess(data);
                if (view != null) {
                    view.showError();
                    view.showSelectableDoctors(data);
                }
            }

            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
                if (view != null) {
                    view.showError();
                    view.showError26();
                }
            }
        });
    }

}
