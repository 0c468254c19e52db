package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * handleLoginState is void here, so one class cannot implement both this view and StatusView.
 */
public interface ToggleView extends BaseView {
    void showError23();

    void showLoading15();

    void hideLoading9();

    void showEmpty();

    void handleLoginState();

    void registerLogoutReceiver();

    void setToggled(boolean isFavorite);
}
