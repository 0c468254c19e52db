/*
 * Receives a generated guide as a plain string, or a failure signal.
 */
package com.cysaria.health.drug.drug160.mvp.view;

import com.cysaria.health.common.mvp.BaseView;

public interface StringCallback extends BaseView{
    void onGuideCreated(String s);
    void onFailure();
}
