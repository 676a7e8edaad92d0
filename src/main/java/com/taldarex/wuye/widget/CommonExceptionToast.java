/*
 * Builds a new long toast on the app context per call; the caller must call show.
 */
package com.taldarex.wuye.widget;

import android.widget.Toast;

import com.taldarex.wuye.V2.App;

/**
 * 异常提示（长时间显示）
 */
public class CommonExceptionToast {

    public static Toast getInstance(String text) {
        return Toast.makeText(App.mContext, text, Toast.LENGTH_LONG);
    }
}
