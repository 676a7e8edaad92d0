/*
 * Shows one node job: its header fields and its tasks as list rows, all from a single
 * /sas/nodejobs/detail response keyed by the job id extra. The response's role decides what a task
 * tap opens: instructor gets the instructor evaluation, staff the staff self-evaluation, and any
 * other role nothing. The evaluation screen returns RESULT_OK after a successful post, and that
 * reloads the whole detail. opensJobs lets list screens elsewhere in the package launch this
 * screen with a row's id.
 */
package com.taldarex.wuye.sas.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

/**
 * 周作业详情: a node job of a week, its tasks with their points and evaluations; a task opens the executor's own
 * evaluation or, for the one who gave the job, the instructor's.
 */
public class WeeksDetailActivity extends TaldarexBaseActivity {

    private static final String JOB_ID = "jobId";
    /**
     * Lets onActivityResult tell an evaluation result from any other.
     */
    private static final int REQUEST_EVALUATE = 1;

    RecyclerView mWeekDetail;
    ImageView mBack;
    TextView mTvTitle;
    RelativeLayout mInfoLayout;
    TextView mName;
    TextView mType;
    TextView mPoint;

    private final SasRowAdapter mAdapter = new SasRowAdapter();
    /**
     * Set only from the detail response, so until that arrives it is null and task taps open
     * nothing.
     */
    private String mRole;

    /** A tap on a row of a node job list opens the job's detail. */
    static void opensJobs(final SasRowAdapter jobs) {
        jobs.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The launching context is the tapped view's, so this works from any activity that
                // hosts the list.
                view.getContext().startActivity(new Intent(view.getContext(), WeeksDetailActivity.class)
                        .putExtra(JOB_ID, SasRowAdapter.text(jobs.getItem(position), "id")));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeks_detail);
        ButterKnife.bind(this);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mWeekDetail.setLayoutManager(new LinearLayoutManager(this));
        mWeekDetail.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Class<?> screen = "instructor".equals(mRole) ? InstructorEvaluationActivity.class
                        : "staff".equals(mRole) ? StaffEvaluationActivity.class : null;
                if (screen != null) {
                    // The extras use StaffEvaluationActivity's keys for both screens; the row
                    // position becomes the task index, so row order must match the order of the
                    // server's tasks array.
                    startActivityForResult(new Intent(WeeksDetailActivity.this, screen)
                            .putExtra(StaffEvaluationActivity.JOB_ID, getIntent().getStringExtra(JOB_ID))
                            .putExtra(StaffEvaluationActivity.INDEX, position)
                            .putExtra(StaffEvaluationActivity.POINT,
                                    SasRowAdapter.text(mAdapter.getItem(position), "point")), REQUEST_EVALUATE);
                }
            }
        });
        load();
    }

    private void load() {
        SasNetworkManager.getInstance().request("/sas/nodejobs/detail?id=" + getIntent().getStringExtra(JOB_ID), null,
                HttpMethods.Get, new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        JsonObject job = data.getAsJsonObject();
                        // Role is read before the rows are shown, so by the time a task can be
                        // tapped its role is known.
                        mRole = SasRowAdapter.text(job, "role");
                        mTvTitle.setText(SasRowAdapter.text(job, "week"));
                        mName.setText(SasRowAdapter.text(job, "name"));
                        mType.setText(SasRowAdapter.text(job, "jobType"));
                        mPoint.setText(SasRowAdapter.text(job, "point"));
                        // setNewData replaces the rows, so a reload after an evaluation shows
                        // fresh points without duplicated rows.
                        mAdapter.setNewData(SasRowAdapter.rows(job.getAsJsonArray("tasks")));
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful evaluation reloads; backing out leaves the detail as it was.
        if (requestCode == REQUEST_EVALUATE && resultCode == RESULT_OK) {
            load();
        }
    }
}
