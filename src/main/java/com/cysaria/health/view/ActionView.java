package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Action enablement is set by its own pair of calls, separate from the loading pair.
 */
public interface ActionView extends BaseView {
    void showError14();

    void showLoading10();

    void hideLoading7();

    void disableAction();

    void enableAction();
}
