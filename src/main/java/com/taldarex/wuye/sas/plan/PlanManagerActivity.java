/*
 * Lists plans, optionally filtered by one department. loadPlans requests the plan list, adding
 * deptId once a department has been confirmed. It fills both the department drawer and the plan
 * list from the same response, then hands the last plan to showPlan for the header. A drawer tap
 * only stores a pending department; confirm copies it into the active filter and reloads, so the
 * list changes only on confirm. Adding a plan goes through startActivityForResult, and a RESULT_OK
 * return reloads the list.
 */
package com.taldarex.wuye.sas.plan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;

import java.util.List;

/**
 * 计划: the plans of a department (picked in the side drawer); the chosen plan's principal, time and
 * target above the list; a plan opens its detail, a new one is added.
 */
public class PlanManagerActivity extends TaldarexBaseActivity {

    /**
     * Request code for the add-plan screen, matched in onActivityResult.
     */
    private static final int REQUEST_ADD = 1;

    TextView taldarex_title;
    TextView tv_principal;
    TextView tv_time;
    TextView tv_template;
    TextView tv_document_template;
    TextView tv_planned_target;
    ImageView iv_top_down;
    RecyclerView recyclerView;
    LinearLayout ll_visible_gone;
    TextView mTvChoicePlan;
    TextView mTvChoiceDepartment;
    RecyclerView mPlanAdjunct;
    LinearLayout mLlPlanAdjunct;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;
    LinearLayout mLlChoiceDepartment;

    private final SasRowAdapter mAdapter = new SasRowAdapter();
    private final SasRowAdapter mDepartmentAdapter = new SasRowAdapter();
    /**
     * Plan shown in the header; null when the loaded list is empty, in which case the ll_plan tap
     * does nothing.
     */
    private JsonObject mPlan;
    /**
     * Confirmed department filter that loadPlans reads; null means no deptId parameter, so all
     * plans are requested.
     */
    private JsonObject mDepartment;
    /**
     * Pending drawer choice; a row tap sets it, reset clears it, and only confirm copies it into
     * mDepartment.
     */
    private JsonObject mChoiceDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plan_manager);
        ButterKnife.bind(this);
        taldarex_title.setText("计划");
        mLlPlanAdjunct.setVisibility(View.GONE);
        ll_visible_gone.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the detail of the tapped row, keyed by that row's "id" field.
                PlanDetailActivity.start(PlanManagerActivity.this, SasRowAdapter.text(mAdapter.getItem(position), "id"));
            }
        });
        mSliding.setLayoutManager(new LinearLayoutManager(this));
        mSliding.setAdapter(mDepartmentAdapter);
        mDepartmentAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the pending choice and its label change here; the list is not reloaded
                // until tv_confirm.
                mChoiceDepartment = mDepartmentAdapter.getItem(position);
                mTvChoiceDepartment.setText(SasRowAdapter.text(mChoiceDepartment, "name"));
            }
        });
        loadPlans();
    }

    private void loadPlans() {
        // For example, a confirmed department with id "7" gives "/sas/plan/list?deptId=7", while
        // no department gives plain "/sas/plan/list".
        String path = "/sas/plan/list" + (mDepartment == null ? "" : "?deptId=" + SasRowAdapter.text(mDepartment, "id"));
        SasNetworkManager.getInstance().request(path, null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                // The department drawer is refilled from every list response, including filtered
                // ones.
                mDepartmentAdapter.setNewData(SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("departments")));
                List<JsonObject> plans = SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("records"));
                mAdapter.setNewData(plans);
                // The header shows the last record of the list; an empty list passes null and
                // leads to the "暂无计划" label.
                showPlan(plans.isEmpty() ? null : plans.get(plans.size() - 1));
            }
        });
    }

    /**
     * Stores the plan so ll_plan can open it later; the null case is passed through as well and
     * only changes the plan name text.
     */
    private void showPlan(JsonObject plan) {
        mPlan = plan;
        mTvChoicePlan.setText(plan == null ? "暂无计划" : SasRowAdapter.text(plan, "name"));
        tv_principal.setText(SasRowAdapter.text(plan, "principal"));
        tv_time.setText(SasRowAdapter.text(plan, "time"));
        tv_template.setText(SasRowAdapter.text(plan, "loop"));
        // The document template label is filled from the plan's "deptName" field.
        tv_document_template.setText(SasRowAdapter.text(plan, "deptName"));
        tv_planned_target.setText(SasRowAdapter.text(plan, "target"));
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_choice_plan:
                // The list is captured as final so the dialog listener can read it; names are
                // built in list order, so the tapped index "which" picks the plan at the same
                // position.
                final List<JsonObject> plans = mAdapter.getData();
                String[] names = new String[plans.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = SasRowAdapter.text(plans.get(i), "name");
                }
                new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPlan(plans.get(which));
                    }
                }).show();
                break;
            case R.id.ll_plan:
                // No plan is shown when the list is empty, so the tap is ignored.
                if (mPlan != null) {
                    PlanDetailActivity.start(this, SasRowAdapter.text(mPlan, "id"));
                }
                break;
            case R.id.ll_top_down:
                ll_visible_gone.setVisibility(ll_visible_gone.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.tv_choice_department:
            case R.id.tv_choice_view:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.create_plan:
                startActivityForResult(new Intent(this, AddPlanActivity.class), REQUEST_ADD);
                break;
            case R.id.tv_reset:
                // Reset clears only the pending choice; the active filter stays until confirm.
                // Confirming after a reset makes mDepartment null, so the reload requests all
                // departments.
                mChoiceDepartment = null;
                mTvChoiceDepartment.setText("全部部门");
                break;
            case R.id.tv_confirm:
                // Confirm applies the pending department, closes the drawer and reloads with the
                // new filter.
                mDepartment = mChoiceDepartment;
                mDrawerLayout.closeDrawer(GravityCompat.END);
                loadPlans();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add screen reloads; cancelling leaves the list as it
        // was.
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            loadPlans();
        }
    }
}
