/*
 * Tells whether a service with a given class name is among the services the ActivityManager
 * reports as running. A missing manager or list counts as not running.
 */
package com.taldarex.wuye.V2.system;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 服务状态
 */
public class ServiceUtil {

    /**
     * 名为 className 的服务是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE puts no limit on how many running services are returned, so no match
        // is missed because the list was cut short.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // getClassName gives the fully qualified name, so className must be fully qualified
            // too, or nothing matches.
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
