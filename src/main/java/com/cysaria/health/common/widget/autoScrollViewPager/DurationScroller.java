/*
 * Changes the length of every scroll it runs by a settable factor, leaving the start point and
 * distance unchanged.
 */
package com.cysaria.health.common.widget.autoScrollViewPager;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {
    // 1 means normal speed, 2 means half speed of normal speed
    private double durationFactor;

    public void setDurationFactor(double scrollFactor) {
        this.durationFactor = scrollFactor;
    }

    protected DurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // A 250 ms scroll with factor 2 runs 500 ms. The factor starts at 0, so scrolls take 0 ms
        // until setDurationFactor is called.
        duration = (int) (duration * durationFactor);
        super.startScroll(startX, startY, dx, dy, duration);
    }
}
