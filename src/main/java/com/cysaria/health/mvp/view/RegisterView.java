/*
 * Contract a presenter uses to read the phone, new password and verification code of a reset,
 * report each empty field or server outcome, and drive the send-code button through disabling,
 * countdown and reset.
 */
package com.cysaria.health.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.view.ProgressView;

/**
 * Reset-password form. Also inherits hideKeyboard from ProgressView.
 */
public interface RegisterView extends BaseView, ProgressView {
    void showResetFailed();

    void setRequestCodeClickable(boolean clickable);

    void showCountdown(int seconds);

    void setResetClickable(boolean clickable);

    void resetRequestCodeButton();

    String getPhone();

    String getPassword();

    String getVerifyCode();

    void showPhoneEmpty();

    void showPasswordEmpty();

    void showCodeEmpty();

    void showResetSuccess();

    void showCodeError();

    void showAccountNotExist();

    void showPhoneError();
}
