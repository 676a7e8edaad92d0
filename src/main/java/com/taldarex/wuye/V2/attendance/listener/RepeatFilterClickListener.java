package com.taldarex.wuye.V2.attendance.listener;

import android.view.View;

/**
 * 防重复点击: clicks that come within MIN_CLICK_DELAY_TIME of the last handled one are dropped.
 */
public abstract class RepeatFilterClickListener implements View.OnClickListener {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            _onClick(v);
        }
    }

    public abstract void _onClick(View view);
}
