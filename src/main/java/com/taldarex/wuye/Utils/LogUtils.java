/*
 * Forwards to android.util.Log, passing msg through String.valueOf so that a null message is
 * logged as the text "null".
 */
package com.taldarex.wuye.Utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
