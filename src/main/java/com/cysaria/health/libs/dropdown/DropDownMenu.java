/*
 * Builds a tab bar with a panel layer stacked over the content declared in XML. The constructor
 * creates the bar and a hidden, dimmed panel container. onFinishInflate moves every child after
 * the bar into a frame that ends with that container. setMenuAdapter then fills one tab and one
 * panel per adapter entry. openIndex is shared by the tab listeners, openMenu and closeMenu, and
 * records which panel is shown, or -1 while the container is hidden. setMenuAdapter needs the
 * container attached and calls onFinishInflate itself when it is not.
 */
package com.cysaria.health.libs.dropdown;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysaria.health.libs.dropdown.adapter.MenuAdapter;
import com.cysaria.health.libs.dropdown.util.DensityUtil;

/**
 * A row of tabs over the content declared inside it. Tapping a tab opens that tab's panel over the
 * content, on a dimmed mask; tapping the tab again or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    private final LinearLayout tabBar;
    private final FrameLayout panelContainer;
    /**
     * -1 means no panel is shown; otherwise it is the index of the tab whose panel is visible,
     * which lets a second tap on that tab close it.
     */
    private int openIndex = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(Color.WHITE);
        // The 44 dp tab bar is added first, and onFinishInflate relies on it staying child 0 when
        // it moves everything after it.
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44)));
        panelContainer = new FrameLayout(context);
        panelContainer.setBackgroundColor(0x88000000);
        panelContainer.setVisibility(GONE);
        // Taps on the dimmed area beside a panel reach this listener and close the menu; panels
        // are made clickable in setMenuAdapter, so taps on a panel itself are consumed there
        // instead.
        panelContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
    }

    /** Moves the content declared in XML under the tabs, in a frame the panels cover. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        FrameLayout body = new FrameLayout(getContext());
        // Index 1 is read on each pass because removing a child shifts the rest down; the loop
        // stops when only the tab bar is left, and the moved children keep their XML order inside
        // body.
        while (getChildCount() > 1) {
            View content = getChildAt(1);
            removeViewAt(1);
            body.addView(content);
        }
        // Added after the content so it draws on top of it.
        body.addView(panelContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Height 0 with weight 1 makes body take all the height the tab bar leaves.
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setMenuAdapter(MenuAdapter adapter) {
        // A menu built in code never gets onFinishInflate, so the container is attached here the
        // first time; once it has a parent this step is skipped.
        if (panelContainer.getParent() == null) onFinishInflate();
        // Both are cleared together so that tab i and panel i always share the same child index,
        // which openMenu and setPositionIndicatorText depend on.
        tabBar.removeAllViews();
        panelContainer.removeAllViews();
        for (int i = 0; i < adapter.getMenuCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getMenuTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (openIndex == index) closeMenu();
                    else openMenu(index);
                }
            });
            // Width 0 with weight 1 gives every tab an equal share of the bar.
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

            View panel = adapter.getView(i, panelContainer);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The margin leaves a strip of the dimmed container below the panel, and a tap on that
            // strip closes the menu.
            params.bottomMargin = adapter.getBottomMargin(i);
            panel.setClickable(true);
            panel.setVisibility(GONE);
            panelContainer.addView(panel, params);
        }
    }

    private void openMenu(int index) {
        for (int i = 0; i < panelContainer.getChildCount(); i++) {
            // Panels are matched to tabs only by child index, so exactly the panel at index is
            // shown and every other is hidden.
            panelContainer.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
        }
        panelContainer.setVisibility(VISIBLE);
        openIndex = index;
    }

    public void closeMenu() {
        panelContainer.setVisibility(GONE);
        openIndex = -1;
    }

    public void setPositionIndicatorText(int index, String text) {
        // An index outside the current tab range is ignored; otherwise that tab's title text is
        // replaced in place.
        if (index >= 0 && index < tabBar.getChildCount()) {
            ((TextView) tabBar.getChildAt(index)).setText(text);
        }
    }
}
