/*
 * Contract a presenter uses to read a family member's name, phone, ID card number, sex and
 * birthday, report each empty or invalid field, and report the result of saving or deleting.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.entity.user.Patient;
import com.cysaria.health.common.mvp.BaseView;

/**
 * Form for adding, editing or deleting a family member (patient).
 */
public interface HumanInfoView extends BaseView {
    String getName();

    String getPhone();

    String getIdCard();

    Integer getSex();

    String getBirthday();

    void setCompleteEnabled(boolean status);

    void showNameEmpty();

    void showPhoneEmpty();

    void showPhoneInvalid();

    void showIdCardInvalid();

    void showBirthdayEmpty();

    void showSaveSuccess();

    void showSaveFailure();

    void onPatientDeleted(Patient deletedPatient);

    void showDeleteFailure();
}
