package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.ksoap.client.health.entity.ConsultationVo;

import java.util.List;

/**
 * showDoctorsEmpty and showDoctorsEnd are separate callbacks, so an empty list and a finished list
 * are reported differently.
 */
public interface DoctorListView extends BaseView {
    void showDoctorsLoading();

    void showDoctorNames(List<String> names);

    void showDoctor(Doctor item);

    void showLoadFailed();

    void showNoPhotos();

    void showDoctorsEmpty();

    void showDoctorsEnd();

    void showDoctorDetail(ConsultationVo consultationVo);
}
