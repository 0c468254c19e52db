package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * User-info screen: the outcome of avatar and profile updates, and the invalid-email message.
 */
public interface ActionView extends BaseView {
    void showAvatarUpdated();

    void showAvatarUpdateFailed();

    void showUserInfoUpdated();

    void showEmailInvalid();

    void showUpdateFailed();
}
