package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Also inherits hideKeyboard from ProgressView, so implementers supply both hideKeyboard and
 * hideKeyboard2.
 */
public interface ConsultationRoomView extends BaseView, ProgressView {
    void showEmpty();

    void showError7();

    void showLoading6();

    void hideLoading4();

    void setRoomActive(boolean isActive);

    void showUnreadCount(int total);

    void setRoomMuted(boolean isMuted);

    void handleLoginState();

    /**
     * Returns String, unlike the void versions elsewhere, so no class can implement this together
     * with StatusView or ToggleView.
     */
    String registerLogoutReceiver();

    String getRoomId();

    String getRoomStatus();

    void scrollToBottom();

    void clearInput();

    void hideKeyboard2();

    void showKeyboard();
}
