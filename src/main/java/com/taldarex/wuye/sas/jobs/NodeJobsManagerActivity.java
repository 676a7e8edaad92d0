/*
 * Lists node jobs and lets the user narrow them by job type from a drawer on the end side. Each
 * load of /sas/nodejobs/list returns both the job records and the available types, so the drawer's
 * type list and the main list are refreshed together. A type tapped in the drawer stays pending
 * until confirm copies it into the applied filter and reloads. A successful create in another
 * screen also reloads, and tapping a row opens its weekly detail.
 */
package com.taldarex.wuye.sas.jobs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
 * 节点作业: the node jobs given out, filtered by job type in the side drawer; search by name, and
 * create jobs from a template.
 */
public class NodeJobsManagerActivity extends TaldarexBaseActivity {

    /**
     * Request code that ties the create screen's result back to a reload in onActivityResult.
     */
    private static final int REQUEST_CREATE = 1;

    RecyclerView mRecycler;
    TextView mTitle;
    TextView mRightTitle;
    ImageView mSearchIcon;
    DrawerLayout mDrawerLayout;
    RecyclerView mSliding;

    private final SasRowAdapter mAdapter = new SasRowAdapter();
    private final SasRowAdapter mTypeAdapter = new SasRowAdapter();
    /**
     * The filter sent with each load; null means the jobType parameter is left off.
     */
    private String mJobType;
    /**
     * Type chosen in the drawer but not yet applied; only tv_confirm copies it into mJobType.
     */
    private String mChoiceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_node_jobs_manager);
        ButterKnife.bind(this);
        mTitle.setText("节点作业");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mAdapter);
        // Row taps open WeeksDetailActivity with the row's id, the same wiring the search screen
        // uses.
        WeeksDetailActivity.opensJobs(mAdapter);
        mSliding.setLayoutManager(new LinearLayoutManager(this));
        mSliding.setAdapter(mTypeAdapter);
        mTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mChoiceType = SasRowAdapter.text(mTypeAdapter.getItem(position), "name");
                mRightTitle.setText(mChoiceType);
            }
        });
        loadJobs();
    }

    private void loadJobs() {
        // Uri.encode keeps spaces and non-ASCII characters in a type name from breaking the query;
        // with no type the bare list path is requested.
        String path = "/sas/nodejobs/list" + (mJobType == null ? "" : "?jobType=" + Uri.encode(mJobType));
        SasNetworkManager.getInstance().request(path, null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                JsonObject result = data.getAsJsonObject();
                mTypeAdapter.setNewData(SasRowAdapter.rows(result.getAsJsonArray("types")));
                mAdapter.setNewData(SasRowAdapter.rows(result.getAsJsonArray("records")));
            }
        });
    }

    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.taldarex_search_icon:
                startActivity(new Intent(this, SearchJobsByNameActivity.class));
                break;
            case R.id.iv_jobs_create:
                startActivityForResult(new Intent(this, CreateJobsTaskMangerActivity.class), REQUEST_CREATE);
                break;
            case R.id.ll_choice_job_type:
                mDrawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.tv_reset:
                // Reset only clears the pending choice and its label; the list keeps its current
                // filter until confirm.
                mChoiceType = null;
                mRightTitle.setText("");
                break;
            case R.id.tv_confirm:
                // Confirm applies the pending choice, which may be null after a reset, and the
                // reload then drops the filter.
                mJobType = mChoiceType;
                mDrawerLayout.closeDrawer(GravityCompat.END);
                loadJobs();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            loadJobs();
        }
    }
}
