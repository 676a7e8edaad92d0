/*
 * Computes period boundaries in the default calendar. Each public method takes the current time
 * from Calendar.getInstance and moves it to the first or last day of the period. begin or end then
 * sets the time of day to 00:00:00.000 or 23:59:59.999. Both helpers change the calendar passed in
 * and return its time as a Date.
 */
package com.taldarex.wuye.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * The first and last moments of today, this week (Monday to Sunday), this month and this year.
 */
public class DatesUtil {

    private static Date begin(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    private static Date end(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar.getTime();
    }

    private static Calendar monday() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, so MONDAY - dayOfWeek steps back to this
        // week's Monday; e.g. Thursday (5) moves -3. Sunday would give +1, the next Monday, so it
        // moves -6 instead, which keeps the week Monday to Sunday.
        calendar.add(Calendar.DATE, dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek);
        return calendar;
    }

    public static Date getDayBegin() {
        return begin(Calendar.getInstance());
    }

    public static Date getDayEnd() {
        return end(Calendar.getInstance());
    }

    public static Date getBeginDayOfWeek() {
        return begin(monday());
    }

    public static Date getEndDayOfWeek() {
        Calendar calendar = monday();
        // Monday plus six days is this week's Sunday.
        calendar.add(Calendar.DATE, 6);
        return end(calendar);
    }

    public static Date getBeginDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return begin(calendar);
    }

    public static Date getEndDayOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return end(calendar);
    }

    public static Date getBeginDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return begin(calendar);
    }

    public static Date getEndDayOfYear() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return end(calendar);
    }
}
