/*
 * Static helpers that test whether a string parses under a SimpleDateFormat pattern.
 */
package com.cysaria.health.common.widget.pickerview.time;

import java.text.SimpleDateFormat;

public class JudgeDate {

    /**
     * @Description: 判断一个字符串日期的格式是否跟给定的匹配
     */
    public static boolean isDate(String date, String DATE_FORMAT) {
        boolean convertSuccess = false;
        // A null date returns false without building a formatter.
        if (!isNull(date)) {
            SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT);
            try {
                // With lenient parsing off, out-of-range fields fail, e.g. 2019-02-30 under
                // yyyy-MM-dd throws ParseException and convertSuccess stays false.
                format.setLenient(false);
                format.format(format.parse(date));
                convertSuccess = true;
            } catch (Exception e) {
                // 若throw java.text.ParseException或者NullPointerException，就说明格式不对
            }
        }

        return convertSuccess;
    }


    /**
     * @Description: 判断字符串是否为null
     */
    public static boolean isNull(String str) {
        return str == null;
    }
}
