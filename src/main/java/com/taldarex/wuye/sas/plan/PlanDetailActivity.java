/*
 * Shows one plan. onCreate fetches its detail by the id from the intent, then fills the header
 * fields and the task list from that one response. choiceView handles taps: folding the header,
 * opening and closing the side drawer, and opening PlanChildTaskActivity with the same plan id.
 * The activity keeps no plan object, only views and the intent, so the id is read from the intent
 * again whenever it is needed.
 */
package com.taldarex.wuye.sas.plan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;

/**
 * 计划详情: one plan (name, state, type, time, department, target, number of tasks) and its tasks;
 * 子任务 opens them on their own screen.
 */
public class PlanDetailActivity extends TaldarexBaseActivity {

    /**
     * Extra key for the plan id; PlanManagerActivity sends it through start(), and the same key is
     * read again in choiceView.
     */
    private static final String PLAN_ID = "planId";

    TextView taldarex_title;
    TextView mPlanName;
    TextView mPlanState;
    TextView mPlanType;
    TextView mPlanTime;
    TextView mDepartment;
    TextView mPlanTarget;
    TextView mPlanTotalTaskNum;
    TextView mTaskNum;
    ImageView ivTopDown;
    LinearLayout mPlantContentLayout;
    LinearLayout mLlAdjunctLayout;
    RecyclerView mAdjunct;
    RecyclerView mRecyclerPlanTask;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;

    private final SasRowAdapter mTaskAdapter = new SasRowAdapter();

    public static void start(Context context, String planId) {
        context.startActivity(new Intent(context, PlanDetailActivity.class).putExtra(PLAN_ID, planId));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_detail);
        ButterKnife.bind(this);
        taldarex_title.setText("计划详情");
        // The attachment section is hidden at creation, and nothing in this class shows it again.
        mLlAdjunctLayout.setVisibility(View.GONE);
        mRecyclerPlanTask.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerPlanTask.setAdapter(mTaskAdapter);
        // The header and the task list stay empty until the response arrives.
        SasNetworkManager.getInstance().request("/sas/plan/detail?id=" + getIntent().getStringExtra(PLAN_ID), null,
                HttpMethods.Get, new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        JsonObject plan = data.getAsJsonObject();
                        mPlanName.setText(SasRowAdapter.text(plan, "name"));
                        mPlanState.setText(SasRowAdapter.text(plan, "state"));
                        // The plan type label is filled from the "loop" field, not a field named
                        // for the type.
                        mPlanType.setText(SasRowAdapter.text(plan, "loop"));
                        mPlanTime.setText(SasRowAdapter.text(plan, "time"));
                        mDepartment.setText(SasRowAdapter.text(plan, "deptName"));
                        mPlanTarget.setText(SasRowAdapter.text(plan, "target"));
                        // The two counts come from different sources: the planned count is the
                        // server's "taskNum", while the built count is the length of the "tasks"
                        // array. For example, taskNum 5 with three task entries shows "计划任务数 5"
                        // and "已建任务数 3".
                        mPlanTotalTaskNum.setText("计划任务数 " + SasRowAdapter.text(plan, "taskNum"));
                        mTaskNum.setText("已建任务数 " + plan.getAsJsonArray("tasks").size());
                        // The same "tasks" array that was counted above feeds the list, so the
                        // built count and the number of rows agree.
                        mTaskAdapter.setNewData(SasRowAdapter.rows(plan.getAsJsonArray("tasks")));
                    }
                });
    }

    /**
     * Layout click handler for every tappable view on this screen; it dispatches on the view id.
     */
    public void choiceView(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.iv_plan_detail_top_down:
                // Toggles the plan content block: visible becomes gone, and anything else becomes
                // visible.
                mPlantContentLayout.setVisibility(mPlantContentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_choice_view:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            // Reset and confirm both only close the drawer; no filter is read or applied on this
            // screen.
            case R.id.tv_reset:
            case R.id.tv_confirm:
                mDrawerLayout.closeDrawer(GravityCompat.END);
                break;
            case R.id.create_plan:
                // Passes the plan id on unchanged, so the child-task screen loads the same plan's
                // detail.
                PlanChildTaskActivity.start(this, getIntent().getStringExtra(PLAN_ID));
                break;
            default:
                break;
        }
    }
}
