/*
 * Lists the tasks of one plan. start() puts the plan id in the intent, onCreate reads it back,
 * requests that plan's detail and fills the list from the response's "tasks" array. It calls the
 * same detail endpoint as PlanDetailActivity, so its rows match that screen's task list.
 */
package com.taldarex.wuye.sas.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;

/**
 * 计划子任务: the tasks made under a plan.
 */
public class PlanChildTaskActivity extends TaldarexBaseActivity {

    /**
     * Intent extra key shared by start() and onCreate; both sides must use this same string.
     */
    private static final String PLAN_ID = "planId";

    TextView taldarex_title;
    RecyclerView mRecyclerView;

    private final SasRowAdapter mAdapter = new SasRowAdapter();

    public static void start(Context context, String planId) {
        context.startActivity(new Intent(context, PlanChildTaskActivity.class).putExtra(PLAN_ID, planId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_child_task);
        // Binding comes after setContentView because ButterKnife works on the inflated layout.
        ButterKnife.bind(this);
        taldarex_title.setText("子任务");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The id is appended to the query string as it stands; the list stays empty until onData
        // runs.
        SasNetworkManager.getInstance().request("/sas/plan/detail?id=" + getIntent().getStringExtra(PLAN_ID), null,
                HttpMethods.Get, new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        mAdapter.setNewData(SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("tasks")));
                    }
                });
    }

    /**
     * Layout click handler; it does not check the view id, so any view wired to it closes the
     * screen.
     */
    public void choiceView(View view) {
        finish();
    }
}
