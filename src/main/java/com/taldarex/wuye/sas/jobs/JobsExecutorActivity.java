/*
 * Lets the user pick one staff member from the SAS executors list. A tapped row is handed back as
 * JSON under SasPickActivity.ROW with RESULT_OK, and the picker closes.
 */
package com.taldarex.wuye.sas.jobs;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;

/**
 * 选择执行人: one of the company staff, added to a node job's executors.
 */
public class JobsExecutorActivity extends SasPickActivity {

    RecyclerView mRecyclerView;
    TextView mTitle;
    ImageView mBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_executor);
        ButterKnife.bind(this);
        // The key is null, so the whole reply must be a JSON array of rows.
        showRows(mTitle, "选择执行人", mRecyclerView, "/sas/nodejobs/executors", null);
    }
}
