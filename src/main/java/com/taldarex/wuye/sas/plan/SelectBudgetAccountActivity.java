/*
 * Picks a budget account. After the shared pick layout is bound, showRows receives the title, the
 * list, the budget list endpoint and the "subjects" key of its response.
 */
package com.taldarex.wuye.sas.plan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;

/**
 * 选择预算科目: a budget account with its budget and what is spent.
 */
public class SelectBudgetAccountActivity extends SasPickActivity {

    TextView taldarex_title;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sas_pick);
        ButterKnife.bind(this);
        // Binding must come first, since the title and list views are handed straight to showRows.
        showRows(taldarex_title, "选择预算科目", mRecyclerView, "/sas/budget/list", "subjects");
    }
}
