package com.cysaria.health.mvp.view;

import com.cysaria.health.common.mvp.BaseView;

public interface UploadView extends BaseView {
    void showLoading9();

    void showError13();

    String getStatusTitle();

    String getStatusMessage();

    boolean isStatusActive();

    void setStatus(boolean isActive);

    /**
     * Returns int, so no class can also implement a view whose handleLoginState is void.
     */
    int handleLoginState();

    void registerLogoutReceiver();

    void hideStatusDetail();
}
