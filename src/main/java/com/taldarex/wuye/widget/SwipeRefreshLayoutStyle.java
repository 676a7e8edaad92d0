/*
 * Sets the app's primary colour as the only colour of a SwipeRefreshLayout's spinner.
 */
package com.taldarex.wuye.widget;

import android.support.v4.widget.SwipeRefreshLayout;

import com.taldarex.wuye.R;

/**
 * 下拉刷新圈的颜色
 */
public class SwipeRefreshLayoutStyle {

    public static void setColor(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }
}
