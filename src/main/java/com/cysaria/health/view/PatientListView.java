/*
 * Contract with a single call that receives the list of Patient to display.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

public interface PatientListView extends BaseView {
    void showPatients(List<Patient> patients);
}
