/*
 * Finds the Activity behind a view's Context, then shows or hides two things together for full
 * screen: the support action bar and the window's fullscreen flag. scanForActivity unwraps
 * ContextWrapper chains. showBars applies both changes and returns quietly when no Activity is
 * found.
 */
package com.midarel.aicamera.player;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

/**
 * 全屏切换用：找到视图所在的 Activity，显示或隐藏它的标题栏与状态栏
 */
public class NiceUtil {

    /**
     * Recurses through getBaseContext until an Activity appears, and returns null for any other
     * Context that is not a wrapper.
     */
    public static Activity scanForActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    public static void showActionBar(Context context) {
        showBars(context, true);
    }

    public static void hideActionBar(Context context) {
        showBars(context, false);
    }

    private static void showBars(Context context, boolean show) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return;
        }
        // Only an AppCompatActivity exposes the support action bar; any other activity goes
        // straight to the window flag.
        ActionBar actionBar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar != null) {
            // With animation off, the bar appears or vanishes at once, in step with the flag
            // change.
            actionBar.setShowHideAnimationEnabled(false);
            if (show) {
                actionBar.show();
            } else {
                actionBar.hide();
            }
        }
        if (show) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
