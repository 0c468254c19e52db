/*
 * Contract for an update prompt. The presenter reads the version and title back through getters,
 * sends the VersionResponse, a message and a required flag, and starts or cancels the update.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.ksoap.client.health.entity.HealthUser;

/**
 * Also a ProgressView, so hideKeyboard is part of the contract.
 */
public interface UpdateView extends BaseView, ProgressView {
    void showUpdateMessage(String updateMessage);

    void setUpdateRequired(boolean isRequired);

    /**
     * Receives a HealthUser alongside the update calls, with handleLoginState covering the login
     * side.
     */
    void showUpdateDetail(HealthUser user);

    void cancelUpdate();

    String getUpdateVersion();

    String getUpdateTitle();

    void startUpdate();

    void handleLoginState();

    void showUpdate(VersionResponse versionResp);
}
