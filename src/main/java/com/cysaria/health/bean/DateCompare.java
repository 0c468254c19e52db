/*
 * Sorts HumanEmrData records newest first by parsing each record's source time string through
 * DateUtils; any other element type fails the cast.
 */
package com.cysaria.health.bean;

import android.net.ParseException;

import com.cysaria.health.common.utils.date.DateUtils;
import com.cysaria.ksoap.client.health.entity.HumanEmrData;

import java.util.Comparator;
import java.util.Date;

/**
 * 按时间降序排列就诊数据
 */

public class DateCompare implements Comparator {

    @Override
    public int compare(Object o1, Object o2) {

        HumanEmrData c1 = (HumanEmrData) o1;
        HumanEmrData c2 = (HumanEmrData) o2;
        Date date1;
        Date date2;

        try {
            String dataTime1 = c1.getDataSrcTime();
            String dataTime2 = c2.getDataSrcTime();

            // Comparing date2 to date1 reverses natural order: when c2 is later the result is
            // positive, so c1 sorts after c2.
            date1 = DateUtils.parseDate(dataTime1);
            date2 = DateUtils.parseDate(dataTime2);

            //降序
            return date2.compareTo(date1);
        } catch (ParseException e) {
            // A ParseException counts the pair as equal instead of ending the sort.
            return 0;
        }


    }
}
