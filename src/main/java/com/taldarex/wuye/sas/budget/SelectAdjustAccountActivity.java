/*
 * Picks the budget account that money is moved out of. It binds the shared pick layout and hands
 * the title, the list, the budget list endpoint and its subjects key to the inherited showRows.
 */
package com.taldarex.wuye.sas.budget;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;

/**
 * 选择调出科目: the budget account the adjusted money is taken from.
 */
public class SelectAdjustAccountActivity extends SasPickActivity {

    View taldarex_back;
    TextView taldarex_title;
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sas_pick);
        ButterKnife.bind(this);
        showRows(taldarex_title, "选择调出科目", recyclerView, "/sas/budget/list", "subjects");
    }
}
