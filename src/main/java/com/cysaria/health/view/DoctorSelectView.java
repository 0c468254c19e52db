/*
 * Contract for choosing a doctor: a loading list, the selectable doctors, the selected one, and
 * two failure states, showBindFailed and showError26.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

public interface DoctorSelectView extends BaseView {
    void showError26();

    void showListLoading();

    void showSelectableDoctors(List<Doctor> doctors);

    void showSelectedDoctor(Doctor doctor);

    void showBindFailed();
}
