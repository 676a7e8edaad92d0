/*
 * Picks one department and returns it to the caller. onCreate loads the departments from the plan
 * list response's "departments" array. A row tap stores the department and shows its name in the
 * title. onViewClicked with tv_save returns its id and name as RESULT_OK; any other click finishes
 * without setting a result.
 */
package com.taldarex.wuye.sas.plan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.taldarex.wuye.widget.CommonToast;

/**
 * 选择部门: one department of the company; saving hands its id and name back.
 */
public class SelectOneDepartmentActivity extends TaldarexBaseActivity {

    /**
     * Result extra keys; a caller reads the id and name from the returned intent under these
     * names.
     */
    public static final String DEPARTMENT_ID = "departmentId";
    public static final String DEPARTMENT_NAME = "departmentName";

    TextView taldarex_title;
    RecyclerView mRecyclerView;

    private final SasRowAdapter mAdapter = new SasRowAdapter();
    /**
     * Last tapped department; null until the first tap, and each later tap replaces it.
     */
    private JsonObject mDepartment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_one_department);
        ButterKnife.bind(this);
        taldarex_title.setText("选择部门");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mDepartment = mAdapter.getItem(position);
                // The title doubles as the selection display, for example "已选: " followed by the
                // department name.
                taldarex_title.setText("已选: " + SasRowAdapter.text(mDepartment, "name"));
            }
        });
        SasNetworkManager.getInstance().request("/sas/plan/list", null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                mAdapter.setNewData(SasRowAdapter.rows(data.getAsJsonObject().getAsJsonArray("departments")));
            }
        });
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_save) {
            // Saving with nothing chosen shows a toast and returns before finish(), so the screen
            // stays open.
            if (mDepartment == null) {
                CommonToast.getInstance("请选择部门").show();
                return;
            }
            setResult(RESULT_OK, new Intent()
                    .putExtra(DEPARTMENT_ID, SasRowAdapter.text(mDepartment, "id"))
                    .putExtra(DEPARTMENT_NAME, SasRowAdapter.text(mDepartment, "name")));
        }
        // Reached after save has set the result, and by any other view, which leaves no result
        // set.
        finish();
    }
}
