package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.retrofit.response.VersionResponse;
import com.cysaria.ksoap.client.health.entity.HealthUser;

/**
 * Splash screen: the splash image, the automatic login's user and the latest VersionResponse
 * arrive by separate callbacks.
 */
public interface VersionView extends BaseView {
    void showSplashImage(String imagePath);

    void onAutoLogin(HealthUser user);

    void showVersion(VersionResponse versionResp);
}
