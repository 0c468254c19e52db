/*
 * Behaves like ViewPager except in onInterceptTouchEvent; both constructors just pass their
 * arguments through.
 */
package com.cysaria.health.common.widget.autoScrollViewPager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 放大的图片内多指缩放时 ViewPager 会抛 IllegalArgumentException（pointerIndex out of range），
 * 这里吞掉该异常，不拦截这次事件。
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Returning false leaves the event with the child, so the zoom gesture goes on and the
            // exception does not escape.
            return false;
        }
    }
}
