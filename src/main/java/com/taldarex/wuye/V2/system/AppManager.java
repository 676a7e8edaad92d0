/*
 * Keeps an ordered list of open activities, so that the last one is the current screen and every
 * screen can be finished at once. Activities enter through addActivity or moveToTop and leave
 * through removeActivity, finishActivity or finishAllActivity. AppExit only finishes them all.
 */
package com.taldarex.wuye.V2.system;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 打开的 Activity 栈，用于结束全部页面和退出应用
 */
public class AppManager {

    /**
     * Created lazily by getAppManager; synchronized creation makes every caller share one list.
     */
    private static AppManager instance;
    /**
     * Order is the stack order: the last element is the current activity.
     */
    private final List<Activity> activityStack = new ArrayList<>();

    private AppManager() {
    }

    public static synchronized AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        // Removing before adding keeps at most one entry per activity and moves an existing one to
        // the end, the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    /**
     * A resumed activity becomes the current one.
     */
    public void moveToTop(Activity activity) {
        addActivity(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public Activity currentActivity() {
        // Returns null when no activity is registered, so callers must check for it.
        return activityStack.isEmpty() ? null : activityStack.get(activityStack.size() - 1);
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
            // Skips an activity that is already finishing, so finish is not called twice.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    public void finishAllActivity() {
        // Loops over a copy, so the list can change during the loop without breaking iteration.
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Cleared after the loop, so the list is empty even when finish did not remove entries.
        activityStack.clear();
    }

    /**
     * Finishes every activity; the process is left to the system.
     */
    public void AppExit() {
        finishAllActivity();
    }
}
