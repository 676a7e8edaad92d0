/*
 * Shows one month's reviewed sheets under a two-state filter. initView reads the month bean passed
 * as the "month" extra, fills the header, and wires the tabs, the list and pull-to-refresh to one
 * onRefresh. That onRefresh asks the manager for role "review", the bean's month and the selected
 * state. Replies come back through update: an array replaces the rows and a String is toasted.
 * Reloading in onResume lets a sheet scored on the opened screen show its new state on return.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.adapter.PerformanceSheetAdapter;
import com.taldarex.wuye.V2.performance.adapter.StateTabAdapter;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;
import com.taldarex.wuye.V2.performance.manager.PerformanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Arrays;
import java.util.Observable;
import java.util.Observer;

/**
 * The sheets of one month (extra "month", a row of the review list) that the user reviews, those waiting for the
 * user's scores (待评分) or already scored; the reviewer's name and position head them. A waiting one opens for
 * scoring.
 */
public class PerformanceReviewDetailActivity extends BaseActivity implements Observer, SwipeRefreshLayout.OnRefreshListener {

    RecyclerView title_list;
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView roleName_tv;
    TextView name_tv;

    /**
     * Starts on 待评分, the first entry, so the first load lists the sheets still waiting for the
     * user's scores.
     */
    private final StateTabAdapter states = new StateTabAdapter(Arrays.asList("待评分", "已评分"));
    private final PerformanceSheetAdapter sheets = new PerformanceSheetAdapter();
    private final PerformanceManager manager = new PerformanceManager();
    /**
     * Must arrive as the "month" extra; the header and every query read it.
     */
    private PerformanceBean month;

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_review_detail;
    }

    @Override
    public void initView() {
        month = (PerformanceBean) getIntent().getSerializableExtra("month");
        name_tv.setText(month.getUserName());
        roleName_tv.setText(month.getRoleName());
        titleLayout.setContentTitle(month.getTitle());
        states.attach(title_list, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(sheets);
        sheets.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // true marks the reviewer side, so a 待评分 sheet opens the evaluation screen and any
                // other state the sign screen.
                startActivity(PerformanceSheetActivity.intent(PerformanceReviewDetailActivity.this, sheets.getData().get(position), true));
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(this);
        manager.addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, so a sheet scored elsewhere moves between the two
        // tabs without a pull.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        manager.queryList("review", month.getMonth(), states.getSelected());
    }

    @Override
    public void update(Observable o, Object arg) {
        // Stopped for any reply, data or message, so a refused read does not leave the spinner
        // turning.
        mSwipeRefreshLayout.setRefreshing(false);
        if (arg instanceof PerformanceBean[]) {
            sheets.setNewData(Arrays.asList((PerformanceBean[]) arg));
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the manager stops calling into a destroyed activity.
        manager.deleteObserver(this);
    }
}
