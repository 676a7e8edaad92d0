/*
 * Picks a commercial activity. After the shared pick layout is bound, showRows receives the title,
 * the list and the commercials endpoint, with null as its array key.
 */
package com.taldarex.wuye.sas.plan;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;

/**
 * 选择经营活动: a commercial activity the budget is spent on.
 */
public class SelectBudgetCommercialActivity extends SasPickActivity {

    View taldarex_back;
    TextView taldarex_title;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sas_pick);
        ButterKnife.bind(this);
        // Unlike the account and department pickers, this one passes null for the array key
        // instead of a field name.
        showRows(taldarex_title, "选择经营活动", recyclerView, "/sas/budget/commercials", null);
    }
}
