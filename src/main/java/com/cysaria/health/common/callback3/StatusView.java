package com.cysaria.health.common.callback3;

import com.cysaria.health.common.mvp.BaseView;

/**
 * View of the crash screen; its presenter calls nothing beyond BaseView.
 */
public interface StatusView extends BaseView {
}
