/*
 * Contract a presenter drives: it reads the three password fields, reports which one is empty or
 * that new and confirmed differ, toggles the button and reports the result.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Change-password form: old, new and confirmed password.
 */
public interface ModifyPasswordView extends BaseView {
    String getOldPassword();

    String getNewPassword();

    String getConfirmPassword();

    void setChangeEnabled(boolean enabled);

    void showOldEmptyError();

    void showNewEmptyError();

    void showConfirmEmptyError();

    void showPasswordMismatchError();

    void onChangeSuccess();

    void onChangeFailed();
}
