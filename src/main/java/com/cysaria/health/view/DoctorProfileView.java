/*
 * Contract for a consultation request form. The presenter reads the doctor, title, description,
 * patient flag and photo count from it, reports each empty field or an upload failure, and
 * delivers the created consultation id.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Doctor;
import com.cysaria.health.common.mvp.BaseView;

public interface DoctorProfileView extends BaseView {
    void showUploadFailed();

    String getDiseaseDescription();

    String getDiseaseTitle();

    void setSubmitClickable(boolean clickable);

    boolean hasPatient();

    int getPhotoCount();

    void showPatientEmpty();

    Doctor getDoctor();

    void showTitleEmpty();

    void onConsultationCreated(String consultationId);

    void showDescriptionEmpty();
}
