/*
 * Contract for an upload form: the presenter reads the record name, description, patient choice
 * and photo count, then reports empty fields or the result.
 */
package com.cysaria.health.mvp.view;

import com.cysaria.health.common.mvp.BaseView;

public interface UploadView extends BaseView {
    void showUploadFailed();

    void showUploadSuccess();

    String getRecordName();

    String getDescription();

    boolean hasPatient();

    void setSubmitClickable(boolean clickable);

    int getPhotoCount();

    void showPatientEmpty();

    void showRecordNameEmpty();
}
