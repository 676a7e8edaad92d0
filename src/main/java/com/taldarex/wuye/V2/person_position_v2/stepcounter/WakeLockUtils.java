/*
 * Keeps one shared partial wake lock that holds the CPU awake, and briefly wakes the screen with a
 * separate dim wake lock.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import android.content.Context;
import android.os.PowerManager;

import com.taldarex.wuye.Utils.LogUtils;

public class WakeLockUtils {
    /**
     * Shared by every caller of getLock; each call replaces it, so only the most recently created
     * lock is kept here.
     */
    private static PowerManager.WakeLock mWakeLock;

    /**
     * 获得电源锁 用于保持设备唤醒
     */
    synchronized static PowerManager.WakeLock getLock(Context context) {
        // Any earlier lock is released if still held and dropped, so the null check below always
        // passes and a new lock is built and acquired on every call.
        if (mWakeLock != null) {
            if (mWakeLock.isHeld())
                mWakeLock.release();
            mWakeLock = null;
        }
        if (mWakeLock == null) {
            PowerManager mgr = (PowerManager) context
                    .getSystemService(Context.POWER_SERVICE);
            mWakeLock = mgr.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                    TodayStepService.class.getName());
            // Reference counted: each acquire needs a matching release before the lock lets go.
            mWakeLock.setReferenceCounted(true);
            mWakeLock.acquire();
        }
        return (mWakeLock);
    }

    /**
     * 点亮屏幕
     *
     * @param context
     */
    public static void lightUpTheScreen(Context context) {
        try {
            //唤醒屏幕
            LogUtils.i("人员作业", "尝试点亮屏幕");
            PowerManager powermanager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            PowerManager.WakeLock localWakeLock = powermanager.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_DIM_WAKE_LOCK, "location:bright");
            // ACQUIRE_CAUSES_WAKEUP turns the screen on when acquired; the ten-second timeout caps
            // the hold, and the release right after ends it.
            localWakeLock.acquire(10 * 1000);//毫秒
            localWakeLock.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
