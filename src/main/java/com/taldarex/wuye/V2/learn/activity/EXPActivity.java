/*
 * Experience screen built on LearnInfoActivity. The base class requests the figures, which arrive
 * in learnInfo, and loadLists fills the experience-record list. A pull-down runs loadData again,
 * which refreshes both the figures and the list.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.MainActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.bean.IntegralAndExpBean;

/**
 * 经验值: the user's experience and rank, and how it was earned.
 */
public class EXPActivity extends LearnInfoActivity {

    private static final String EXP_RECORD = "/learn/user/expRecord";
    RecyclerView mRecyclerView;
    SwipeRefreshLayout mSwipeRefreshLayout;
    TextView exp_tv;
    TextView grade_tv;
    private LearnSimpleAdapter mAdapter;

    /**
     * Layout and title are handed to the base class, which applies them in onCreate.
     */
    public EXPActivity() {
        super(R.layout.activity_exp, "经验值");
    }

    @Override
    void initViews() {
        mAdapter = new LearnSimpleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    @Override
    void loadLists() {
        // The refresh layout is passed along with the path, tying this load to the pull-down
        // spinner.
        mAdapter.load(EXP_RECORD, mSwipeRefreshLayout);
    }

    /**
     * 赚经验: learning earns experience, so this opens the courses of the learn tab.
     */
    public void earn_xp_btn(View view) {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("isToLearn", true);
        // With CLEAR_TOP plus SINGLE_TOP, if a MainActivity is already in the task, the screens
        // above it close. That existing instance then receives the intent through onNewIntent
        // instead of a new one being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void learnInfo(IntegralAndExpBean integralAndExpBean) {
        // getExpValuer's value goes through String.valueOf before being set as text.
        exp_tv.setText(String.valueOf(integralAndExpBean.getExpValuer()));
        grade_tv.setText(integralAndExpBean.getExpRank());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
