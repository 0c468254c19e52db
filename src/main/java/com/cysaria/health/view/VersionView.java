package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.ksoap.client.health.entity.HealthUser;

/**
 * Version text, VersionResponse and HealthUser arrive by separate callbacks; UpdateView declares a
 * parallel set.
 */
public interface VersionView extends BaseView {
    void showVersionMessage(String versionMessage);

    void showVersionDetail(HealthUser user);

    void showVersion(VersionResponse versionResp);
}
