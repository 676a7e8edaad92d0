package com.taldarex.wuye.V2.system;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期解析与比较
 */
public class TimeUtils {

    /**
     * yyyy-MM-dd 日期，无法解析时为 null
     */
    public static Date parseDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * -1 when start is before end, 0 when equal, 1 when after; -1 also when either is null.
     */
    public static int starTimeAndEndTime(Date start, Date end) {
        if (start == null || end == null) {
            return -1;
        }
        return Integer.signum(start.compareTo(end));
    }

    /**
     * The day before a yyyy-MM-dd date, as yyyy-MM-dd (a day report starts the day before its date).
     */
    public static String getSpecifiedDayBefor(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setTime(d);
        c.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * The Monday of the week of a yyyy-MM-dd date, as yyyy-MM-dd (a week plan starts on it).
     */
    public static String getFirstDay(String date) {
        Date d = parseDate(date);
        if (d == null) {
            return date;
        }
        Calendar c = Calendar.getInstance(Locale.CHINA);
        c.setFirstDayOfWeek(Calendar.MONDAY);
        c.setTime(d);
        c.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(c.getTime());
    }

    /**
     * yyyy-MM-dd HH:mm:ss 时间，无法解析时为 null
     */
    public static Date getDate(String dateTime) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * A picked day (milliseconds) as yyyy-MM-dd, the form the date-range queries send
     */
    public static String getTimeByLongM(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
