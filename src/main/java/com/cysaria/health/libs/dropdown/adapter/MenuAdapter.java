/*
 * Lets DropDownMenu ask how many tabs to build and, for each index from 0 to getMenuCount() - 1,
 * the tab's title, its bottom margin and its panel view.
 */
package com.cysaria.health.libs.dropdown.adapter;

import android.view.View;
import android.widget.FrameLayout;

/** Supplies a DropDownMenu's tabs and the panel each tab opens. */
public interface MenuAdapter {

    int getMenuCount();

    String getMenuTitle(int index);

    /** Space left free under the panel of tab index, in pixels. */
    int getBottomMargin(int index);

    View getView(int index, FrameLayout parentView);
}
