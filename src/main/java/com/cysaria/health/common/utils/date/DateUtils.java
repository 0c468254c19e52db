/*
 * Formats Date values or epoch milliseconds with the pattern constants, and parses text by trying
 * PARSE_PATTERNS in order. Each call builds its own SimpleDateFormat with Locale.US, so no
 * formatter is shared between threads. parseDate signals failure with android.net.ParseException,
 * which is unchecked; formatDate(String) catches it.
 */
package com.cysaria.health.common.utils.date;

import android.net.ParseException;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期格式化与解析。列表中日期显示为 yyyy-MM-dd，消息时间为 yyyy-MM-dd HH:mm。
 */
public class DateUtils {

    public static final String DATE = "yyyy-MM-dd";
    public static final String DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    public static final String FILE_TIME = "yyyyMMddHHmmss";

    /** 服务端时间、日期选择器及 Date.toString() 的文本 */
    private static final String[] PARSE_PATTERNS = {TIMESTAMP, DATE_TIME, DATE, "EEE MMM dd HH:mm:ss zzz yyyy"};

    public static String format(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    public static String format(long time) {
        return format(new Date(time), DATE_TIME);
    }

    public static String formatDate(Date date) {
        return date == null ? "" : format(date, DATE);
    }

    public static String formatDate(long time) {
        return format(new Date(time), DATE);
    }

    /** 解析不了的文本返回空串 */
    public static String formatDate(String text) {
        try {
            return formatDate(parseDate(text));
        } catch (ParseException e) {
            return "";
        }
    }

    public static String formatDateTime(long time) {
        return format(new Date(time), DATE_TIME);
    }

    /** 用作文件名 */
    public static String formatTime(long time) {
        return format(new Date(time), FILE_TIME);
    }

    public static String formatTimestamp(long time) {
        return format(new Date(time), TIMESTAMP);
    }

    /**
     * @throws ParseException 文本不是以上任何一种格式
     */
    public static Date parseDate(String text) {
        // Null or empty text skips the loop and goes straight to the throw.
        if (!TextUtils.isEmpty(text)) {
            for (String pattern : PARSE_PATTERNS) {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
                // Non-lenient, so a 30th of February fails this pattern instead of rolling over.
                format.setLenient(false);
                try {
                    return format.parse(text.trim());
                } catch (java.text.ParseException ignored) {
                }
            }
        }
        throw new ParseException("Unparseable date: " + text);
    }

    /** 周岁 */
    public static int getAge(Date birthday) {
        Calendar now = Calendar.getInstance();
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        // One year is taken off until the birthday has come round this year. Example: the years
        // differ by 30 but the birth month is later, or the month is the same with a later day, so
        // the result is 29.
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH) || (now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        return age;
    }
}
