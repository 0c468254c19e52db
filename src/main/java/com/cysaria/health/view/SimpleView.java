package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Only loading and error callbacks; this view declares no hide-loading call.
 */
public interface SimpleView extends BaseView {
    void showError15();

    void showLoading11();
}
