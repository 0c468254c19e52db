/*
 * Holds a picked date and time as plain ints with no range checks. Month runs from 1, unlike
 * Calendar.MONTH, which runs from 0.
 */
package com.cysaria.health.common.entity;

/**
 * 选择器选中的时间，月份从 1 开始
 */
public class TimeInfo {
    private int year;
    private int month;
    private int day;
    private int hours;
    private int mins;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    /**
     * Expects 1 for January; the value is stored as given.
     */
    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setHours(int hours) {
        this.hours = hours;
    }

    public void setMins(int mins) {
        this.mins = mins;
    }
}
