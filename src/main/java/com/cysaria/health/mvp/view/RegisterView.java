package com.cysaria.health.mvp.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.view.ProgressView;

/**
 * Reset-password form. Also inherits hideKeyboard from ProgressView.
 */
public interface RegisterView extends BaseView, ProgressView {
    void showEmpty();

    void setRoomActive(boolean isActive);

    void showUnreadCount(int total);

    void setRoomMuted(boolean isMuted);

    void handleLoginState();

    String getPhone();

    String getRoomId();

    String getRoomStatus();

    void scrollToBottom();

    void clearInput();

    void showKeyboard();

    void showResetSuccess();

    void showCodeError();

    void showAccountNotExist();

    void showPhoneError();
}
