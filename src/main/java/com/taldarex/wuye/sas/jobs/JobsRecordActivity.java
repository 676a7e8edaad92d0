/*
 * Shows the user's position record as a single list: the screen binds its views, sets its title
 * and hands a LearnSimpleAdapter the path /sas/jobs/record, which the adapter then loads itself;
 * the back arrow closes the screen.
 */
package com.taldarex.wuye.sas.jobs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;

/**
 * 岗位记录: the positions the user has held.
 */
public class JobsRecordActivity extends TaldarexBaseActivity implements View.OnClickListener {

    ImageView taldarex_back;
    TextView taldarex_title;
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_record);
        // Binding must follow setContentView, since the three view fields are filled from that
        // layout and are null before it.
        ButterKnife.bind(this);
        taldarex_title.setText("岗位记录");
        taldarex_back.setOnClickListener(this);
        LearnSimpleAdapter adapter = new LearnSimpleAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        adapter.load("/sas/jobs/record", null);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
