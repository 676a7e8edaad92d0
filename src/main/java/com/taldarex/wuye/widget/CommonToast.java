/*
 * Keeps one static Toast made on App.mContext; every getInstance cancels the last one before
 * building the next. Callers show the returned toast themselves, except hintFromServer, which
 * shows it.
 */
package com.taldarex.wuye.widget;

import android.widget.Toast;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.App;

/**
 * 全局提示：新提示替换正在显示的旧提示
 */
public class CommonToast {

    private static Toast mToast;

    public static Toast getInstance(String text) {
        return getInstance(text, Toast.LENGTH_SHORT);
    }

    public static Toast getInstance(int resId) {
        return getInstance(App.mContext.getString(resId), Toast.LENGTH_SHORT);
    }

    /**
     * The previous toast is cancelled, so only the newest one is on screen.
     */
    public static Toast getInstance(String text, int duration) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(App.mContext, text, duration);
        return mToast;
    }

    /**
     * 服务器异常提示
     */
    public static void hintFromServer() {
        getInstance(R.string.server_error_hint).show();
    }
}
