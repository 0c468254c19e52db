// Stand-in for QMUI Android 1.x QMUITabSegment: a row of tabs that drives a ViewPager and follows its
// page changes, the selected tab drawn in the selected colour (with an underline when it has an
// indicator).
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class QMUITabSegment extends LinearLayout {
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicatorPaint = new Paint();
    private int selectedColor = Color.BLUE;
    private boolean hasIndicator;
    private int selectedIndex = -1;
    private ViewPager viewPager;

    public QMUITabSegment(Context context) {
        this(context, null);
    }

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public static class Tab {
        private final CharSequence text;

        public Tab(CharSequence text) {
            this.text = text;
        }
    }

    public void setDefaultSelectedColor(int color) {
        selectedColor = color;
        select(selectedIndex);
    }

    public void setHasIndicator(boolean hasIndicator) {
        this.hasIndicator = hasIndicator;
        invalidate();
    }

    /** 1 = fixed (tabs share the width), 0 = scrollable (tabs wrap their text). */
    public void setMode(int mode) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setLayoutParams(tabParams(mode));
        }
    }

    private LayoutParams tabParams(int mode) {
        return mode == 1 ? new LayoutParams(0, LayoutParams.MATCH_PARENT, 1) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    public QMUITabSegment addTab(Tab tab) {
        final int index = tabs.size();
        tabs.add(tab);
        TextView view = new TextView(getContext());
        view.setText(tab.text);
        view.setGravity(Gravity.CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager != null) {
                    viewPager.setCurrentItem(index);
                } else {
                    select(index);
                }
            }
        });
        // New tabs always get fixed-mode params, even after setMode(0), unlike the library, which
        // keeps the mode for tabs added later.
        addView(view, tabParams(1));
        if (selectedIndex < 0) {
            select(0);
        } else {
            select(selectedIndex);
        }
        return this;
    }

    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        this.viewPager = viewPager;
        if (useAdapterTitle && viewPager.getAdapter() != null) {
            removeAllViews();
            tabs.clear();
            selectedIndex = -1;
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                addTab(new Tab(viewPager.getAdapter().getPageTitle(i)));
            }
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                select(position);
            }
        });
        select(viewPager.getCurrentItem());
    }

    private void select(int index) {
        selectedIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? selectedColor : Color.DKGRAY);
            getChildAt(i).setSelected(i == index);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (hasIndicator && selectedIndex >= 0 && selectedIndex < getChildCount()) {
            View tab = getChildAt(selectedIndex);
            indicatorPaint.setColor(selectedColor);
            canvas.drawRect(tab.getLeft(), getHeight() - 4, tab.getRight(), getHeight(), indicatorPaint);
        }
    }
}
