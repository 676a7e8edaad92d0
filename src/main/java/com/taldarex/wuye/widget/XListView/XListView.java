/*
 * A ListView that treats a vertical drag of more than 60dp, from press to lift, as a pull. A pull
 * downward while the first row is at the top asks the listener to refresh. A pull upward while the
 * last row is visible asks it to load more. Each request sets a busy flag that blocks repeats
 * until the caller calls stopRefresh or stopLoadMore. Refresh starts on and load more starts off.
 * Every event is still passed to ListView, so scrolling works as usual.
 */
package com.taldarex.wuye.widget.XListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * 可下拉刷新、上拉加载更多的列表：在顶部下拉或在底部上拉超过一定距离时回调
 */
public class XListView extends ListView {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Pull distance, in dp, that triggers a refresh or a load.
     */
    private static final int PULL_DP = 60;

    private IXListViewListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 means no press is being tracked. Raw screen Y is never negative, so 0 or more marks a
     * press in progress.
     */
    private float mDownY = -1;

    public XListView(Context context) {
        super(context);
        addPullHeader(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addPullHeader(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addPullHeader(context);
    }

    /**
     * The pull-down header, folded away until a pull: it is row 0, so the callers' item positions
     * start at 1 (they read their adapter at position - 1).
     */
    private void addPullHeader(Context context) {
        View header = new View(context);
        // Zero height keeps the header out of sight. It is added not selectable and with null
        // data.
        header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    public void stopRefresh() {
        mRefreshing = false;
    }

    public void stopLoadMore() {
        mLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel only resets the press; only a real lift can start a refresh or a load.
                if (mDownY >= 0 && ev.getAction() == MotionEvent.ACTION_UP) {
                    // Converted to dp so the threshold is the same on any screen. At density 3, a
                    // 200px drag is about 66.7dp, past the 60 limit.
                    float pull = (ev.getRawY() - mDownY) / getResources().getDisplayMetrics().density;
                    if (pull > PULL_DP && isAtTop()) {
                        startRefresh();
                    } else if (pull < -PULL_DP && isAtBottom()) {
                        startLoadMore();
                    }
                }
                mDownY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtTop() {
        // The first row, the header, must be visible and not scrolled above the top padding. An
        // empty list counts as at the top.
        return getFirstVisiblePosition() == 0 && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }

    private boolean isAtBottom() {
        // getCount includes the header row. An empty list counts as at the bottom; otherwise the
        // last row must be at least partly visible.
        return getCount() == 0 || getLastVisiblePosition() == getCount() - 1;
    }

    private void startRefresh() {
        // Without a listener nothing is marked busy, so a listener set later can still get the
        // first request.
        if (mPullRefreshEnable && !mRefreshing && mListener != null) {
            mRefreshing = true;
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        if (mPullLoadEnable && !mLoading && mListener != null) {
            mLoading = true;
            mListener.onLoadMore();
        }
    }
}
