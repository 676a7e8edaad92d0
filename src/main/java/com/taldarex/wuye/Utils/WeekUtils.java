package com.taldarex.wuye.Utils;

import java.util.Calendar;
import java.util.Date;

/**
 * Weeks of a year, Monday to Sunday: week 1 is the one holding January 1st. getFirstDayOfWeek and
 * getLastDayOfWeek take the week's zero-based index, as the week wheels count them.
 */
public class WeekUtils {

    /** The Monday (00:00) of the week holding the date. */
    private static Calendar monday(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return c;
    }

    private static Date januaryFirst(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c.getTime();
    }

    /** The date's week of its year, from 1. */
    public static int getWeekOfYear(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        long first = monday(januaryFirst(c.get(Calendar.YEAR))).getTimeInMillis();
        return (int) ((monday(date).getTimeInMillis() - first + 3600000L) / (7 * 24 * 3600000L)) + 1;
    }

    public static int getMaxWeekNumOfYear(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.DECEMBER, 31);
        return getWeekOfYear(c.getTime());
    }

    public static Date getFirstDayOfWeek(int year, int week) {
        Calendar c = monday(januaryFirst(year));
        c.add(Calendar.DATE, week * 7);
        return c.getTime();
    }

    public static Date getLastDayOfWeek(int year, int week) {
        Calendar c = monday(januaryFirst(year));
        c.add(Calendar.DATE, week * 7 + 6);
        return c.getTime();
    }
}
