/*
 * Contract for a payment form: its values as a string map and three payment outcomes.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

import java.util.Map;

public interface FormView extends BaseView {
    void showPaySuccess();

    void showPayError();

    void showPayOrderFailed();

    void showFormValues(Map<String, String> values);
}
