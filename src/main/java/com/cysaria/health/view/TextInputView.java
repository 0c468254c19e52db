/*
 * Contract for text display: content, hint text and a no-SD-card state.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

public interface TextInputView extends BaseView {
    void showNoSdCard();

    void showText(String content);

    void showHint(String hints);
}
