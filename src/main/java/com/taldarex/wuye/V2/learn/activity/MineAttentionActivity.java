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
 * 我的关注: the lecturers the user follows.
 */
public class MineAttentionActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private static final String ATTENTION_LIST = "/learn/mine/attention";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_attention);
        ((TextView) findViewById(R.id.taldarex_title)).setText("我的关注");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.attention_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.attention_recyclerView);
        final LearnSimpleAdapter adapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.load(ATTENTION_LIST, refreshLayout);
            }
        });
        adapter.load(ATTENTION_LIST, refreshLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
