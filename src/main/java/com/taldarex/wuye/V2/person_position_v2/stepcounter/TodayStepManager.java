/*
 * Starts and stops TodayStepService by explicit intent; both methods are static and need only a
 * Context.
 */
package com.taldarex.wuye.V2.person_position_v2.stepcounter;

import android.content.Context;
import android.content.Intent;

/**
 * 计步服务的开关
 */
public class TodayStepManager {

    /**
     * 启动计步服务
     */
    public static void startStepService(Context context) {
        context.startService(new Intent(context, TodayStepService.class));
    }

    /**
     * 停止计步服务
     */
    public static void stopStepService(Context context) {
        // Stopping ends the service, whose onDestroy unregisters its step-counter listener.
        context.stopService(new Intent(context, TodayStepService.class));
    }
}
