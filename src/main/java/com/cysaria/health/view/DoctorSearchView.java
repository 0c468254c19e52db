/*
 * Contract for a doctor search: either the results as a list of Doctor or a no-result state, with
 * progress calls inherited from ProgressCallback.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.callback3.ProgressCallback;

import java.util.List;

public interface DoctorSearchView extends BaseView, ProgressCallback {
    void showNoResult();

    void showSearchResults(List<Doctor> doctors);
}
