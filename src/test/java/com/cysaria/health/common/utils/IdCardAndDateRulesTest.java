/*
 * Checks IdCardUtils on ID numbers and DateUtils on the date formats the app shows and stores. A
 * valid number yields its birthday and gender. A wrong check character makes validate return
 * false, and an impossible birth date makes it throw instead. The date tests use the default time
 * zone both to build and to format, so the expected strings hold anywhere.
 */
package com.cysaria.health.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cysaria.health.common.utils.date.DateUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IdCardAndDateRulesTest {

    @Test
    public void idNumberIsCheckedAndReadForBirthdayAndGender() throws ParseException {
        assertTrue(IdCardUtils.validate("11010519491231002X"));
        assertEquals("1949-12-31", IdCardUtils.getBirthday("11010519491231002X"));
        assertEquals("女", IdCardUtils.getGender("11010519491231002X"));
        assertEquals("男", IdCardUtils.getGender("440304199003074713"));
        // one digit off: the check code no longer matches
        assertFalse(IdCardUtils.validate("440304199003074714"));
    }

    @Test(expected = ParseException.class)
    public void idNumberWithImpossibleBirthDateIsRejected() throws ParseException {
        // February 30 is not a date, so validate throws rather than returning false.
        IdCardUtils.validate("440304199002304713");
    }

    @Test
    public void listsShowDayAndMessagesShowMinute() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(2020, Calendar.MARCH, 7, 9, 5, 30);
        Date date = calendar.getTime();
        assertEquals("2020-03-07", DateUtils.formatDate(date));
        // Hours and minutes are zero-padded, so 9:05 becomes 09:05, and seconds are dropped.
        assertEquals("2020-03-07 09:05", DateUtils.formatDateTime(date.getTime()));
        // birthdays are stored as Date.toString() and read back through parseDate
        assertEquals("2020-03-07", DateUtils.formatDate(date.toString()));
        assertEquals("2020-03-07", DateUtils.formatDate(DateUtils.parseDate("2020-03-07")));
    }

    /**
     * parseDate fails with android.net.ParseException, not the java.text one that the ID check
     * throws.
     */
    @Test(expected = android.net.ParseException.class)
    public void unreadableDateTextThrows() {
        DateUtils.parseDate("yesterday");
    }
}
