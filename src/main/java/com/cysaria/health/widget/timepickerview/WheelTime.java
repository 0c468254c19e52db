/*
 * Builds a WheelMain on the given view and forwards the initial date to it, as well as the
 * read-back of the chosen time.
 */
package com.cysaria.health.widget.timepickerview;

import android.view.View;

import com.cysaria.health.common.entity.TimeInfo;
import com.cysaria.health.common.widget.pickerview.time.WheelMain;

/**
 * The year/month/day (and optional hour/minute) wheels inside view; runs on WheelMain, whose text
 * size follows screenHeight.
 */
public class WheelTime {

    /**
     * Must be set before setPicker, which copies it into wheelMain; a change made afterwards has
     * no effect until setPicker runs again.
     */
    public int screenHeight;
    private final WheelMain wheelMain;

    public WheelTime(View view, boolean hasSelectTime) {
        wheelMain = new WheelMain(view, hasSelectTime);
    }

    /** month is 0-based, day 1-based. */
    public void setPicker(int year, int month, int day) {
        wheelMain.screenheight = screenHeight;
        wheelMain.initDateTimePicker(year, month, day);
    }

    public TimeInfo getTime() {
        return wheelMain.getTime();
    }
}
