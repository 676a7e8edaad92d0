package com.taldarex.wuye.V2.learn.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

/**
 * A learning-platform screen of one list (我的关注, 问答详情): loads the subclass's server path into the
 * list on opening and again on pull-down.
 */
abstract class LearnListActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private final int mLayoutId;
    private final String mTitle;
    private final int mRefreshId;
    private final int mRecyclerId;
    private String mPath;
    private SwipeRefreshLayout mRefreshLayout;
    private LearnSimpleAdapter mAdapter;

    LearnListActivity(int layoutId, String title, int refreshId, int recyclerId) {
        mLayoutId = layoutId;
        mTitle = title;
        mRefreshId = refreshId;
        mRecyclerId = recyclerId;
    }

    /** The path the list is loaded from; asked once, when the screen is created. */
    abstract String listPath();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mLayoutId);
        ((TextView) findViewById(R.id.taldarex_title)).setText(mTitle);
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        mPath = listPath();
        mRefreshLayout = (SwipeRefreshLayout) findViewById(mRefreshId);
        RecyclerView recyclerView = (RecyclerView) findViewById(mRecyclerId);
        mAdapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        reload();
    }

    /** Loads the list again from its path. */
    void reload() {
        mAdapter.load(mPath, mRefreshLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
