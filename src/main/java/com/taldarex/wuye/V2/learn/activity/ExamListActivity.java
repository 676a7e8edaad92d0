/*
 * Shows the user's exams from one server path in a pull-to-refresh list. The first load runs on
 * creation, and each pull-down loads the same path again.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

/**
 * 我的考试: the exams assigned to the user.
 */
public class ExamListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    /**
     * Relative path handed to the adapter's load.
     */
    private static final String EXAM_LIST = "/learn/exam/list";
    SwipeRefreshLayout mRefreshLayout;
    RecyclerView mRecyclerView;
    private LearnSimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        ButterKnife.bind(this);
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的考试");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mAdapter = new LearnSimpleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Passing the refresh layout ties the spinner to this load.
                mAdapter.load(EXAM_LIST, mRefreshLayout);
            }
        });
        // setRefreshing(true) shows the spinner without calling the refresh listener, so the first
        // load has to be started explicitly on the next line.
        mRefreshLayout.setRefreshing(true);
        mAdapter.load(EXAM_LIST, mRefreshLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
