package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;

public interface DoctorProfileView extends BaseView {
    void showUploadFailed();

    String getDoctorDepartment();

    String getDoctorTitle();

    void setDoctorFavorite(boolean isFavorite);

    boolean isDoctorOnline();

    int getDoctorRating();

    void registerLogoutReceiver();

    /**
     * Returns Doctor, so this cannot share one class with views whose handleLoginState is void or
     * int.
     */
    Doctor handleLoginState();

    void hideDoctorProfile();

    void showDoctorName(String name);

    void refreshDoctorProfile();
}
