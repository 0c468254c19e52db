/*
 * Contract for a plain doctor list: either the list of Doctor or a no-data state.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

public interface DoctorsView extends BaseView {
    void showNoData();

    void showDoctors(List<Doctor> doctors);
}
