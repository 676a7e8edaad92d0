/*
 * Lists the months the user reviews. onRefresh asks the manager for them, and a tap hands the
 * tapped month bean to the detail screen, which reads it from the "month" extra.
 */
package com.taldarex.wuye.V2.performance.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.activity.PerformanceReviewDetailActivity;

/**
 * 绩效审核: one row per month of the sheets the user reviews, with how many wait and are done; a row opens the
 * month's sheets.
 */
public class PerformanceReviewFragment extends PerformanceListFragment {

    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_review;
    }

    @Override
    protected void initView() {
        setUp(mRecyclerView, mSwipeRefreshLayout, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), PerformanceReviewDetailActivity.class);
                // The whole Serializable bean is passed because the detail screen needs its month,
                // title, name and role.
                intent.putExtra("month", sheets.getData().get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // No state filter here; the month rows carry no state, so the shared adapter shows their
        // waiting and done counts instead.
        manager.queryReviewMonths();
    }
}
