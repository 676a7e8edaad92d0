/*
 * Posts work to the main looper through one shared Handler and can be called from any thread.
 * postDelayed runs the work after at least delayMillis milliseconds.
 */
package com.taldarex.wuye.Utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 切到主线程执行
 */
public class MainThreadPostUtils {

    private static final Handler sHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        sHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        sHandler.postDelayed(runnable, delayMillis);
    }
}
