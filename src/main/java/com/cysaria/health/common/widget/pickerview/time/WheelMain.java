/*
 * Drives year, month, day and optional hour and minute wheels inside a supplied view to pick a
 * date and time. initDateTimePicker must run before getTime: it finds the wheels, sets their
 * ranges and starting items, and attaches listeners that rebuild the day range when the year or
 * month changes. These listeners handle 31-day and 30-day months and leap-year Februaries. getTime
 * turns the wheel positions back into a TimeInfo. The year range is static and shared by every
 * instance.
 */
package com.cysaria.health.common.widget.pickerview.time;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

import com.cysaria.health.common.R;
import com.cysaria.health.common.entity.TimeInfo;

import java.util.Arrays;
import java.util.List;

public class WheelMain {
    /**
     * Year wheel item 0 is START_YEAR, so year = START_YEAR + index; changing these after a picker
     * is built shifts what getTime reports.
     */
    private static int START_YEAR = 1900, END_YEAR = 2100;
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    private WheelView wv_hours;
    private WheelView wv_mins;
    /**
     * Read by initDateTimePicker to size the wheel text, so assign it before that call.
     */
    public int screenheight;
    /**
     * When false, the hour and minute rows are hidden and getTime leaves hours and minutes unset
     * on the TimeInfo.
     */
    private boolean hasSelectTime;
    private LinearLayout mLinearLayoutHour;
    private LinearLayout mLinearLayoutMins;
    private Handler mHandler;

    public WheelMain(View view) {
        super();
        this.view = view;
        this.hasSelectTime = false;
        setView(view);
    }

    public WheelMain(View view, boolean hasSelectTime) {
        super();
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        setView(view);
    }

    public WheelMain(View view, boolean hasSelectTime, Handler handler) {
        super();
        this.view = view;
        this.hasSelectTime = hasSelectTime;
        this.mHandler = handler;
        setView(view);
    }

    public static int getEND_YEAR() {
        return END_YEAR;
    }

    public static int getSTART_YEAR() {
        return START_YEAR;
    }

    public static void setEND_YEAR(int END_YEAR) {
        WheelMain.END_YEAR = END_YEAR;
    }

    public static void setSTART_YEAR(int START_YEAR) {
        WheelMain.START_YEAR = START_YEAR;
    }

    /**
     * Converts zero-based wheel positions: with START_YEAR 1900, year index 124, month index 1 and
     * day index 14 give 2024, 2 and 15.
     */
    public TimeInfo getTime() {
        TimeInfo time = new TimeInfo();
        time.setYear((START_YEAR + wv_year.getCurrentItem()));
        time.setMonth((wv_month.getCurrentItem() + 1));
        time.setDay((wv_day.getCurrentItem() + 1));
        if (hasSelectTime) {
            time.setHours(wv_hours.getCurrentItem());
            time.setMins(wv_mins.getCurrentItem());
        }
        return time;
    }

    public View getView() {
        return view;
    }

    /**
     * Hour and minute start at item 0.
     */
    public void initDateTimePicker(int year, int month, int day) {
        initDateTimePicker(year, month, day, 0, 0);
    }

    /**
     * month is zero-based (0 is January) while day is one-based. For example, (2024, 1, 29)
     * selects February, finds 2024 is a leap year, builds a 1..29 day wheel and selects item 28.
     */
    public void initDateTimePicker(int year, int month, int day, int h, int m) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};
        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 年
        wv_year = (WheelView) view.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(START_YEAR, END_YEAR);
        wv_year.setAdapter(numericWheelAdapter1);// 设置"年"的显示数据
        wv_year.setCyclic(true);// 可循环滚动
        // Index is the offset from START_YEAR, e.g. 2024 - 1900 = 124.
        wv_year.setCurrentItem(year - START_YEAR);// 初始化时显示的数据

        // 月
        wv_month = (WheelView) view.findViewById(R.id.month);
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(1, 12);
        wv_month.setAdapter(numericWheelAdapter2);
        wv_month.setCyclic(true);

        wv_month.setCurrentItem(month);

        // 日
        wv_day = (WheelView) view.findViewById(R.id.day);
        wv_day.setCyclic(true);
        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month + 1))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if (((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0))
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        wv_day.setCurrentItem(day - 1);


        wv_hours = (WheelView) view.findViewById(R.id.hour);
        wv_mins = (WheelView) view.findViewById(R.id.min);
        mLinearLayoutHour = (LinearLayout) view.findViewById(R.id.ll_hour);
        mLinearLayoutMins = (LinearLayout) view.findViewById(R.id.ll_mins);
        if (hasSelectTime) {
            mLinearLayoutHour.setVisibility(View.VISIBLE);
            mLinearLayoutMins.setVisibility(View.VISIBLE);
            // 时
            NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(0, 23);
            wv_hours.setAdapter(numericWheelAdapter3);
            wv_hours.setCyclic(true);
            // h and m are used directly as items because both wheels start at 0.
            wv_hours.setCurrentItem(h);
            // 分
            NumericWheelAdapter numericWheelAdapter4 = new NumericWheelAdapter(0, 59);
            wv_mins.setAdapter(numericWheelAdapter4);
            wv_mins.setCyclic(true);
            wv_mins.setCurrentItem(m);
        } else {
            mLinearLayoutHour.setVisibility(View.GONE);
            mLinearLayoutMins.setVisibility(View.GONE);
        }
        // 添加"年"监听
        OnWheelChangedListener wheelListener_year = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Only the February branch depends on the year; for other months the day range is
                // rebuilt with the same bounds.
                int year_num = newValue + START_YEAR;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if (((year_num % 4 == 0) && (year_num % 100 != 0))
                            || (year_num % 400 == 0))
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };
        // 添加"月"监听
        OnWheelChangedListener wheelListener_month = new OnWheelChangedListener() {
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int month_num = newValue + 1;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    // February's length comes from the year wheel's current position plus
                    // START_YEAR.
                    if (((wv_year.getCurrentItem() + START_YEAR) % 4 == 0 && (wv_year
                            .getCurrentItem() + START_YEAR) % 100 != 0)
                            || (wv_year.getCurrentItem() + START_YEAR) % 400 == 0)
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    else
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                }
            }
        };
        wv_year.addChangingListener(wheelListener_year);
        wv_month.addChangingListener(wheelListener_month);

        // 根据屏幕高度来指定选择器字体的大小
        int textSize;
        if (hasSelectTime) {
            // Integer division comes first: screenheight 1920 gives 1920/120 = 16, so 48 with time
            // wheels and 64 without; heights under 120 give 0.
            textSize = (screenheight / 120) * 3;
        } else {
            textSize = (screenheight / 120) * 4;
        }
        wv_day.TEXT_SIZE = textSize;
        wv_month.TEXT_SIZE = textSize;
        wv_year.TEXT_SIZE = textSize;
        // Hour and minute wheels are sized even when their rows are hidden.
        wv_hours.TEXT_SIZE = textSize;
        wv_mins.TEXT_SIZE = textSize;

    }

    public void setView(View view) {
        this.view = view;
    }

}
