/*
 * Each of the three callbacks receives the same four int arguments, in the same order.
 */
package com.taldarex.wuye.Interface;

/**
 * 网页滚动回调：到底、到顶、滚动中
 */
public interface OnScrollListener {

    void onPageEnd(int l, int t, int oldl, int oldt);

    void onPageTop(int l, int t, int oldl, int oldt);

    void onScrollChanged(int l, int t, int oldl, int oldt);
}
