package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateUtils {


    /**
     * SimpleDateFormat is not thread-safe, so each thread gets its own instance. Its pattern
     * persists per thread, so every method applies its pattern before use.
     */
    private static ThreadLocal<SimpleDateFormat> SIMPLE_DATE_FORMAT = new ThreadLocal<SimpleDateFormat>();

    public static SimpleDateFormat getDateFormat() {
        SimpleDateFormat sdf = SIMPLE_DATE_FORMAT.get();
        if (null == sdf) {
            sdf = new SimpleDateFormat();
            SIMPLE_DATE_FORMAT.set(sdf);
        }
        return sdf;
    }

    /**
     * 获取当前时间
     *
     * @param pattern "yyyy-MM-dd HH:mm:ss"
     * @return 返回特定时间格式的时间字符串
     */
    public static String getCurrentDate(String pattern) {
        getDateFormat().applyPattern(pattern);
        Date date = new Date(System.currentTimeMillis());
        String time = getDateFormat().format(date);
        return time;
    }

    /**
     * @param time    需要转换成毫秒的时间,这里的时间格式是同意的，时：分：秒格式为:08:05:55
     * @param pattern "yyyy-MM-dd HH:mm:ss"
     * @return 返回时间的毫秒数
     */
    public static long getDateMillis(String time, String pattern) {
        getDateFormat().applyPattern(pattern);
        long timeStr = 0;
        try {
            // If parsing fails, 0 is returned, and that cannot be told apart from a real epoch
            // time.
            timeStr = getDateFormat().parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStr;
    }

    /**
     * @param time    需要格式化的时间
     * @param pattern "yyyy-MM-dd HH:mm:ss"
     * @return 返回特定格式的时间字符串
     */
    public static String dateFormat(long time, String pattern) {
        getDateFormat().applyPattern(pattern);
        Date date = new Date(time);
        String dateStr = getDateFormat().format(date);
        return dateStr;
    }


    /**
     * 规范时间格式
     *
     * @param time        需要规范的时间
     * @param srcPattern  需要规范的时间格式 "yyyy-MM-dd HH:mm:ss"
     * @param destPattern 返回特定格式的时间格式 "yyyy-MM-dd HH:mm:ss"
     * @return 返回规范后的时间字符串
     */
    public static String dateFormat(String time, String srcPattern, String destPattern) {
        long timeStr = getDateMillis(time, srcPattern);
        // A result of 0 counts as a parse failure, and the input is returned unchanged.
        if (0 == timeStr) {
            return time;
        } else {
            return dateFormat(timeStr, destPattern);
        }
    }


}
