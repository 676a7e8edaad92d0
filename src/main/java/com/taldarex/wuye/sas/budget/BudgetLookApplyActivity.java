/*
 * Shows one application, passed in as JSON text, with its name as the title and four fixed lines
 * below it. Each line is built into a small row object and displayed through a SasRowAdapter.
 */
package com.taldarex.wuye.sas.budget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasRowAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看预算申请: one application, line by line (amount, applicant, time, state).
 */
public class BudgetLookApplyActivity extends TaldarexBaseActivity {

    private static final String APPLY = "apply";
    /**
     * Each pair holds the application key to read and the Chinese label shown for it. The order
     * here is the display order.
     */
    private static final String[][] LINES = {{"money", "申请金额"}, {"applicant", "申请人"}, {"createTime", "申请时间"}, {"state", "状态"}};

    TextView taldarex_title;
    RecyclerView recyclerView;

    /**
     * Callers pass the application already serialized, as BudgetAuditActivity does with
     * apply.toString().
     */
    public static void start(Context context, String applyJson) {
        context.startActivity(new Intent(context, BudgetLookApplyActivity.class).putExtra(APPLY, applyJson));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_look_apply);
        ButterKnife.bind(this);
        JsonObject apply = new JsonParser().parse(getIntent().getStringExtra(APPLY)).getAsJsonObject();
        taldarex_title.setText(SasRowAdapter.text(apply, "name"));
        List<JsonObject> rows = new ArrayList<>();
        for (String[] line : LINES) {
            JsonObject row = new JsonObject();
            // The value goes under name and the label under description, the same two keys
            // BudgetApplyActivity reads from account rows.
            row.addProperty("name", SasRowAdapter.text(apply, line[0]));
            row.addProperty("description", line[1]);
            rows.add(row);
        }
        SasRowAdapter adapter = new SasRowAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setNewData(rows);
    }

    /**
     * Any click closes the screen.
     */
    public void onClickView(View view) {
        finish();
    }
}
