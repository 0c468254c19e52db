/*
 * Loads the user's patient list through a PatientListModel and shows it in a PatientListView; on
 * failure only the base callback runs.
 */
package com.cysaria.health.presenter2;

import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseModel;
import com.cysaria.health.common.mvp.BasePresenter;
import com.cysaria.health.common.callback2.ObjectCallback;
import com.cysaria.health.mvp.model.PatientListModel;
import com.cysaria.health.view.PatientListView;

import java.util.List;

public class PatientListPresenter extends BasePresenter {

    @Override
    protected BaseModel createModel() {
        return buildModel();
    }

    /**
     * Factory whose return type guarantees the PatientListModel cast in loadPatientList.
     */
    protected PatientListModel buildModel() {
        return new PatientListModel();
    }

    /**
     * Requests the list without arguments; the list is passed to showPatients only when the view
     * is still attached.
     */
    public void loadPatientList() {
        if (view != null) {
            ((PatientListView) view).hideLoading();
        }

        ((PatientListModel) model).loadPersonList(new ObjectCallback<List<Patient>>() {
            @Override
            public void onSuccess(List<Patient> patients) {
                super.onSuccess(patients);
                if (view != null) {
                    ((PatientListView) view).showError();
                    ((PatientListView) view).showPatients(patients);
                }
            }

            // No view method is called here, so a failed load leaves whatever the screen already
            // shows.
            @Override
            public void onFail(Throwable e) {
                super.onFail(e);
            }
        });
    }
}
