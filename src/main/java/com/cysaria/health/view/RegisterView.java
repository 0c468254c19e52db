/*
 * Contract between the sign-up screen and its presenter: the presenter reads the fields, including
 * a real name, reports each empty or malformed field, and drives the send-code button through
 * disabling, countdown and reset. Server outcomes arrive as success, failure, bad inviter, bad SMS
 * code, or a phone or username already taken.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Sign-up form: phone, password, SMS code and referrer's phone, plus the send-code countdown.
 */
public interface RegisterView extends BaseView {
    String getPhone();

    String getPassword();

    String getIdentificationCode();

    String getName();

    String getReferPhone();

    void setRegisterEnabled(boolean enabled);

    void setRequestCodeEnabled(boolean enabled);

    void showResendCountdown(int countdownSeconds);

    void resetRequestCodeButton();

    void onRegisterSuccess();

    void onRegisterFailed();

    void onInvalidInviter();

    void onInvalidSmsCode();

    void showPhoneRecentlyRegistered();

    void showUsernameExists();

    void showPhoneEmpty();

    void showPhoneFormatError();

    void showPasswordEmpty();

    void showIdentificationEmpty();

    void showReferEmpty();

    void showReferError();

    void showRealNameEmpty();
}
