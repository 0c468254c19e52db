/*
 * Contract for a list of strings or a load failure.
 */
package com.cysaria.health.view;

import com.cysaria.health.common.mvp.BaseView;

import java.util.List;

public interface StringListView extends BaseView {
    void showStrings(List<String> strings);

    void showLoadFailed();
}
