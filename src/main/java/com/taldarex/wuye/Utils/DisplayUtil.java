/*
 * Converts dp to pixels using the screen density, rounded to the nearest pixel; e.g. 10dp at
 * density 1.5 gives 15px.
 */
package com.taldarex.wuye.Utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
