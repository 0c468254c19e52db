package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Description: 空的view接口, 简单的interface继承接口
 */
public interface BlankView extends BaseView {
}
