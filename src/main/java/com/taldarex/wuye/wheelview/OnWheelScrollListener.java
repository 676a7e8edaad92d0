/*
 * WheelView calls both methods back to back on each tap, with no scrolling between.
 */
package com.taldarex.wuye.wheelview;

/**
 * 滚轮滚动开始与结束回调
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
