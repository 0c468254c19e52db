/*
 * Builds a bare layout holding the wheels and rows WheelTime looks up by id and sets it to the
 * leap day. It then drags the year wheel one item down. The date must become the last day of
 * February in the year before. Running at mdpi fixes density at 1, so pixel distances match sp
 * sizes.
 */
package com.cysaria.health.widget.timepickerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.cysaria.health.common.R;
import com.cysaria.health.common.entity.TimeInfo;
import com.cysaria.health.common.widget.pickerview.time.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "mdpi")
public class WheelTimeTest {

    @Test
    public void draggingYearFromLeapDayGivesLastDayOfFebruary() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        // Bare WheelViews carrying the ids WheelTime finds in the root; no layout file is
        // inflated.
        for (int id : new int[]{R.id.year, R.id.month, R.id.day,
                R.id.hour, R.id.min}) {
            WheelView wheel = new WheelView(activity);
            wheel.setId(id);
            root.addView(wheel);
        }
        // The hour and minute rows are only given ids here, with no children.
        for (int id : new int[]{R.id.ll_hour, R.id.ll_mins}) {
            LinearLayout row = new LinearLayout(activity);
            row.setId(id);
            root.addView(row);
        }
        WheelTime picker = new WheelTime(root, false);
        // Per the test's name and the month asserted below, this is 29 February 2024: month 1
        // passed here, February reported as 2 by getTime.
        picker.setPicker(2024, 1, 29);

        // One item is two text heights (16sp at density 1 = 32px): a 40px pull down shows the year before.
        WheelView year = (WheelView) root.findViewById(R.id.year);
        long now = SystemClock.uptimeMillis();
        // All three events share the same down time; the move and the up both sit 40px below the
        // down point.
        year.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 100, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 10, 140, 0));
        year.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, 140, 0));

        TimeInfo time = picker.getTime();
        assertEquals(2023, time.getYear());
        assertEquals(2, time.getMonth());
        // 2023 has no 29 February, so the day falls back to 28.
        assertEquals(28, time.getDay());
    }
}
