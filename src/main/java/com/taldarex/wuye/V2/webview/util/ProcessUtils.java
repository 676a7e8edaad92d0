/*
 * Finds the name of the process the code runs in and uses it to tell whether this is the app's
 * main process. getCurrentProcessName tries three lookups in order: the Application API available
 * from Android 9, a reflective call into the framework's ActivityThread, and finally a scan of
 * ActivityManager's running processes. The first non-empty answer wins.
 */
package com.taldarex.wuye.V2.webview.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.lang.reflect.Method;

public class ProcessUtils {
    //第一种：使用ActivityManager
    public static String getCurrentProcessNameByActivityManager(Application application) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        // Entries are matched by pid. The method returns null when no entry belongs to this
        // process.
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
            if (pid == appProcess.pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    //第二种：使用application
    public static String getCurrentProcessNameByApplication(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        // Below Android 9 this returns an empty string, which getCurrentProcessName treats as no
        // answer before falling through to the next lookup.
        return "";
    }

    //第三种使用ActivityThread
    public static String getCurrentProcessNameByActivityThread() {
        String processName = null;
        try {
            // This reflects on a hidden framework method. Any failure is caught below and leaves
            // the result null.
            @SuppressLint("PrivateApi") Method declaredMethod = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader()).getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return processName;
    }

    public static String getCurrentProcessName(Application application) {
        String currentProcessNameByApplication = getCurrentProcessNameByApplication(application);
        if (!TextUtils.isEmpty(currentProcessNameByApplication)) return currentProcessNameByApplication;
        String currentProcessNameByActivityThread = getCurrentProcessNameByActivityThread();
        if (!TextUtils.isEmpty(currentProcessNameByActivityThread)) return currentProcessNameByActivityThread;
        return getCurrentProcessNameByActivityManager(application);
    }

    public static Boolean isMainProcess(Application application) {
        // The main process is named after the package by default, so any other process name yields
        // false. A null name also yields false, because equals(null) is false.
        return application.getPackageName().equals(getCurrentProcessName(application));
    }
}
