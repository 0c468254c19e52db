package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

/**
 * Description: 通用的view接口
 */
public interface EmptyView extends BaseView {
}
