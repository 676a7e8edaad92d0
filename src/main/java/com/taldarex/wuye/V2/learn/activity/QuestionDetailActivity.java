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
 * 问答详情: the answers to the question "issueId".
 */
public class QuestionDetailActivity extends TaldarexBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_detail);
        ((TextView) findViewById(R.id.taldarex_title)).setText("问答详情");
        findViewById(R.id.taldarex_back).setOnClickListener(this);
        final String path = "/learn/question/answer/list?issueId=" + getIntent().getStringExtra("issueId");
        final SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) findViewById(R.id.question_detail_refresh);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.question_detail_recyclerView);
        final LearnSimpleAdapter adapter = new LearnSimpleAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.load(path, refreshLayout);
            }
        });
        adapter.load(path, refreshLayout);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
