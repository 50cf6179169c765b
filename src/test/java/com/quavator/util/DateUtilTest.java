package com.quavator.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Checks DateUtil's formatting with several patterns and its handling of null and unparsable
 * input.
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {

    @Test
    public void formatsAndParses() {
        // Calendar months count from 0, so Calendar.MARCH is passed. The time is 05:06:07 local.
        long t = new GregorianCalendar(2021, Calendar.MARCH, 4, 5, 6, 7).getTimeInMillis();
        // The one-argument form gives a two-digit year and drops the seconds.
        assertEquals("21-03-04 05:06", DateUtil.getDateString(t));
        assertEquals("2021-03-04 05:06", DateUtil.getDateString(t, DateUtil.DATETIME_PATTERN_MM));
        assertEquals("03月04日 05:06", DateUtil.formatDate(DateUtil.getDate("2021-03-04 05:06:07", DateUtil.DATETIME_PATTERN), DateUtil.goDate));
        // A null date formats to an empty string, and text that does not match the pattern parses
        // to null.
        assertEquals("", DateUtil.formatDate(null, DateUtil.DATE_PATTERN));
        assertNull(DateUtil.getDate("yesterday", DateUtil.DATE_PATTERN));
    }
}
