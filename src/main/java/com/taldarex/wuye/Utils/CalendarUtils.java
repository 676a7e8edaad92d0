/*
 * Date helpers on yyyy-MM-dd strings. getMonthDays gives the current month's first and last day.
 * The shifting methods parse a date, move it with Calendar and format it back, returning
 * unparseable input unchanged.
 */
package com.taldarex.wuye.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期范围
 */
public class CalendarUtils {

    /**
     * 本月第一天和最后一天 {yyyy-MM-dd, yyyy-MM-dd}
     */
    public static String[] getMonthDays() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        // The first day is formatted before the day moves to the month's actual maximum: 28 or 29
        // in February, and 30 or 31 in other months.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String first = format.format(calendar.getTime());
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        String last = format.format(calendar.getTime());
        return new String[]{first, last};
    }

    /**
     * 前一天：yyyy-MM-dd 的日期减一天（无法解析时原样返回）
     */
    public static String beforeDate(String date) {
        return addDays(date, -1);
    }

    /**
     * 后一天：yyyy-MM-dd 的日期加一天（无法解析时原样返回）
     */
    public static String afterDate(String date) {
        return addDays(date, 1);
    }

    /**
     * 前一个月：yyyy-MM-dd 的日期减一个月（无法解析时原样返回）
     */
    public static String beforeMonth(String date) {
        return addMonths(date, -1);
    }

    /**
     * 后一个月：yyyy-MM-dd 的日期加一个月（无法解析时原样返回）
     */
    public static String afterMonth(String date) {
        return addMonths(date, 1);
    }

    private static String addMonths(String date, int months) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // SimpleDateFormat is lenient by default, so a month 13 rolls into the next year
            // instead of failing. A null date throws NullPointerException rather than being
            // returned.
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Calendar clamps the day: one month after the 31st of a 31-day month lands on the last
        // day of a shorter next month.
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }

    private static String addDays(String date, int days) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(format.parse(date));
        } catch (ParseException e) {
            return date;
        }
        // Adding days rolls over month and year ends. For example, one day after the last day of a
        // year gives the first day of the next year.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return format.format(calendar.getTime());
    }
}
