/*
 * Lists the audited tasks of one state in a pull-to-refresh list. newInstance stores the state in
 * the arguments. initView wires the adapter and makes a pull call initData again. initData asks
 * for the list filtered by that state and hands the rows to the adapter, replacing what was shown.
 */
package com.taldarex.wuye.sas.task.ui;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;

/**
 * 审核记录, one state: the tasks the user audited that ended so (已完成 or 已驳回).
 */
public class AuditRecordFragment extends LazyFragment {

    private static final String STATE = "state";

    SwipeRefreshLayout mSwipeRefreshLayout;
    RecyclerView mRecycleView;

    /**
     * Created with the fragment and kept for its life, so a reload replaces its data rather than
     * the adapter.
     */
    private final SasRowAdapter mAdapter = new SasRowAdapter();

    public static AuditRecordFragment newInstance(String state) {
        AuditRecordFragment fragment = new AuditRecordFragment();
        Bundle arguments = new Bundle();
        // Kept in the arguments bundle rather than a field, so the state survives when the system
        // recreates the fragment.
        arguments.putString(STATE, state);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_audit_record;
    }

    @Override
    protected void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycleView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        // The state is Chinese text, so Uri.encode percent-escapes it before it goes into the
        // query string.
        String path = "/sas/task/list?kind=audited&state=" + Uri.encode(getArguments().getString(STATE));
        SasNetworkManager.getInstance().request(path, null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                // Stops the pull spinner that onRefresh started; on the first load there is no
                // spinner, and this has no effect.
                mSwipeRefreshLayout.setRefreshing(false);
                mAdapter.setNewData(SasRowAdapter.rows(data.getAsJsonArray()));
            }
        });
    }
}
