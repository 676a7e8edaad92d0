/*
 * Lists one kind of task from /sas/task/list and opens a tapped row by its "id" field. The request
 * runs in fragmentVisible, and each reply replaces the adapter's rows through setNewData rather
 * than appending. kind, openTask and createScreen are package-private hooks that a subclass can
 * override to change the list, the detail screen and the 新建 target while reusing the same view
 * setup.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonElement;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.Base.LazyFragment;
import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;

/**
 * 我的任务: the tasks the user carries out, reloaded each time the page shows; a task opens its detail.
 */
public class TaskFragment extends LazyFragment {

    ImageView mJobsCreate;
    RecyclerView mRecyclerView;

    /**
     * Created with the fragment and bound in initView; the click listener reads rows from it by
     * position.
     */
    final SasRowAdapter mAdapter = new SasRowAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sas_task;
    }

    /** The list the page asks for: "mine" or "audit". */
    String kind() {
        return "mine";
    }

    /**
     * Hook for subclasses; here it opens the common task detail for the row's id.
     */
    void openTask(String taskId) {
        CommonTaskInfoDetailActivity.start(getActivity(), taskId);
    }

    /** What the page's 新建 opens: the month's tasks, to add one and send them for audit. */
    Class<?> createScreen() {
        return CreateMonthReportActivity.class;
    }

    @Override
    protected void initView() {
        mJobsCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), createScreen()));
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id is read from the clicked row at click time, so it follows the latest
                // setNewData.
                openTask(SasRowAdapter.text(mAdapter.getItem(position), "id"));
            }
        });
    }

    @Override
    protected void fragmentVisible() {
        // kind() becomes the query value, so this page asks for kind=mine; TaskManagerActivity
        // also calls this method on pull-to-refresh.
        SasNetworkManager.getInstance().request("/sas/task/list?kind=" + kind(), null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                mAdapter.setNewData(SasRowAdapter.rows(data.getAsJsonArray()));
            }
        });
    }
}
