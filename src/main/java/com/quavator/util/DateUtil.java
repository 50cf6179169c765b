/*
 * Formats and parses dates with named patterns, turns minutes into hour and minute text, and
 * builds relative day labels for chat and order times. Parsing tries the minute pattern before the
 * seconds pattern. The relative labels compare a time against midnight from getToday and put a
 * literal day word into a per-call pattern. Chinese characters are not pattern letters, so
 * SimpleDateFormat copies them through as text.
 */
package com.quavator.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Every method shares this one formatter and sets its pattern just before it formats or parses,
 * holding the class lock so that threads take turns.
 */
public class DateUtil {
    public static final SimpleDateFormat sdf = new SimpleDateFormat();

    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static String DATETIME_DEFAULT = "yy-MM-dd HH:mm";
    public static String DATETIME_PATTERN_MM = "yyyy-MM-dd HH:mm";
    public static final String goDate = "MM月dd日 HH:mm";
    public static final String goDateEnd = "HH:mm";

    public static final String simpleMDHS = "MM/dd HH:mm";

    /**
     * A null date gives an empty string instead of an exception.
     */
    public static synchronized String formatDate(Date date, String format) {
        if (date == null) {
            return "";
        }
        sdf.applyPattern(format);
        return sdf.format(date);
    }

    /**
     * Removes every occurrence of "00:00", so a midnight "yyyy-MM-dd HH:mm" string keeps only its
     * date and a trailing space.
     */
    public static String filterMMss(String time) {
        return time.replace("00:00", "");
    }

    public static String getDateString() {
        return getDateString(DATETIME_PATTERN);
    }

    public static String getDateString(String format) {
        return getDateString(System.currentTimeMillis(), format);
    }

    /**
     * Uses the short "yy-MM-dd HH:mm" pattern. A null time throws NullPointerException when it is
     * unboxed.
     */
    public static String getDateString(Long time) {
        return getDateString(time, DATETIME_DEFAULT);
    }

    public static String getDateStringNoS(Long time) {
        return getDateString(time, DATETIME_PATTERN_MM);
    }

    public static synchronized String getDateString(Long time, String format) {
        sdf.applyPattern(format);
        return sdf.format(new Date(time));
    }

    /**
     * Returns null when parsing fails, after logging the message. DateFormat.parse reads from the
     * start of the string and may ignore trailing text.
     */
    public static synchronized Date getDate(String str, String format) {
        sdf.applyPattern(format);
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException pe) {
            Dlog.e("ParseException", "---msg:" + pe.getMessage());
        }
        return date;
    }

    /**
     * A string with seconds can match the minute pattern first, and its trailing seconds are then
     * dropped. A date-only string fails both patterns and gives null.
     */
    public static Calendar getCalendar(String str) {
        Calendar calendar = null;
        Date date = null;
        date = getDate(str, DATETIME_PATTERN_MM);
        if (date == null) {
            date = getDate(str, DATETIME_PATTERN);
        }
        if (date != null) {
            calendar = Calendar.getInstance();
            calendar.setTime(date);
        }
        return calendar;
    }

    /**
     * Returns 0 for an unparsable string, which cannot be told apart from the epoch.
     */
    public static long getTimeMillis(String str) {
        Calendar calendar = getCalendar(str);
        if (calendar != null) {
            return calendar.getTimeInMillis();
        }
        return 0;
    }

    public static Calendar getCalendar(Long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }


    /**
     * Splits the minutes into whole hours and the rest. 135 gives "2小时15分钟" and 45 gives "45分钟",
     * with the hour part left out when it is zero.
     */
    public static String getHMByMinu(int min) {
        int h = min / 60;
        int m = min % 60;
        StringBuilder stringBuilder = new StringBuilder();
        if (h > 0) {
            stringBuilder.append(h).append("小时");
        }
        stringBuilder.append(m).append("分钟");
        return stringBuilder.toString();
    }

    /**
     * Times since today's midnight show only the time, times since yesterday's midnight add the
     * yesterday word, and anything older shows month and day.
     */
    public static String getImDateString(long time) {
        String out = "";

        Calendar today = Calendar.getInstance(Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);

        calendar.setTimeInMillis(time);
        today = DateUtil.getToday();
        // When the time is today, out stays empty, so the pattern is " HH:mm" and the result has a
        // leading space.
        if (calendar.before(today)) {
            today.add(Calendar.DAY_OF_YEAR, -1);
            if (!calendar.before(today)) {
                out = "昨天";
            } else {
                out = "MM月dd日";
            }
        }

        // A new formatter per call, built from the chosen pattern, so the shared formatter and the
        // class lock are not involved.
        SimpleDateFormat format = new SimpleDateFormat(out + " HH:mm");

        return format.format(calendar.getTime());
    }

    /**
     * Labels a time relative to today's midnight: earlier days get month and day, today, tomorrow
     * and the day after get a word, and later days get month and day, or a dotted two-digit-year
     * date when the year differs.
     */
    public static String getOrderDateString(long time) {
        String out = null;
        int currentY = Calendar.getInstance(Locale.CHINA).get(Calendar.YEAR);
        Calendar today = Calendar.getInstance(Locale.CHINA);

        Calendar myDate = Calendar.getInstance(Locale.CHINA);
        myDate.setTimeInMillis(time);
        int year = myDate.get(Calendar.YEAR);
        today = DateUtil.getToday();
        // Each step moves the bound forward one day. A time not before the bound falls through to
        // the next step, and the first bound it is before picks the word.
        if (!myDate.before(today)) {
            today.add(Calendar.DAY_OF_YEAR, 1);
            if (!myDate.before(today)) {
                today.add(Calendar.DAY_OF_YEAR, 1);
                if (!myDate.before(today)) {
                    today.add(Calendar.DAY_OF_YEAR, 1);
                    if (!myDate.before(today)) {
                        // Compares against the current calendar year, so only dates three or more
                        // days ahead in another year get the "yy.MM.dd" form.
                        if (year != currentY) {
                            SimpleDateFormat format = new SimpleDateFormat("yy.MM.dd HH:mm");
                            return format.format(myDate.getTime());
                        } else {
                            out = "MM月dd日";
                        }
                    } else {
                        out = "后天";
                    }
                } else {
                    out = "明天";
                }
            } else {
                out = "今天";
            }

        } else {
            out = "MM月dd日";
        }


        SimpleDateFormat format = new SimpleDateFormat(out + " HH:mm");

        return format.format(myDate.getTime());
    }

    /**
     * The current day at 00:00:00.000 in the default time zone. The locale does not change the
     * time zone.
     */
    private static Calendar getToday() {
        Calendar today = Calendar.getInstance(Locale.CHINA);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }

}
