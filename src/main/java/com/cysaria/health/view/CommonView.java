/*
 * Adds no methods of its own; it joins BaseView with SimpleCallback into one view type.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;
import com.cysaria.health.common.callback3.SimpleCallback;

public interface CommonView extends BaseView,SimpleCallback {
}
