/*
 * Lists applications from AttendanceManager in a swipe-to-refresh list and routes a tapped one by
 * its state. Subclasses narrow the list through businessType and mine, or replace onRefresh. The
 * manager answers through update with either a list of records or an error message.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.adapter.ApplyRecordAdapter;
import com.taldarex.wuye.V2.attendance.bean.MyLeaveApprovalBean;
import com.taldarex.wuye.V2.attendance.manager.AttendanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 申请记录: the user's own applications, newest first. One still 待审批 opens where it can be revoked, the others
 * their detail.
 */
public class ApplyRecordActivity extends BaseActivity implements Observer, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemClickListener {

    SwipeRefreshLayout swipeRefreshLayout;
    RecyclerView mRecyclerView;

    private ApplyRecordAdapter adapter;
    /**
     * Protected so that subclasses can issue their own queries from onRefresh.
     */
    protected AttendanceManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_record;
    }

    /** The business type listed; empty for all. */
    protected String businessType() {
        return "";
    }

    /** True where the records are the user's own applications, which the user may revoke. */
    protected boolean mine() {
        return true;
    }

    @Override
    public void initView() {
        adapter = new ApplyRecordAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        manager = new AttendanceManager();
        manager.addObserver(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes a record revoked or decided on the next screen show its
        // new state on return.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        manager.queryApplyList("mine", "", businessType());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable o, Object arg) {
        // The spinner stops on both kinds of answer, so a failed load does not leave it turning.
        swipeRefreshLayout.setRefreshing(false);
        if (arg instanceof List) {
            adapter.setNewData((List<MyLeaveApprovalBean>) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        MyLeaveApprovalBean record = adapter.getData().get(position);
        // Only 待审批 opens ApprovalActivity; any other state, or a null one, opens the read-only
        // detail.
        boolean pending = "待审批".equals(record.getState());
        Intent intent = new Intent(this, pending ? ApprovalActivity.class : AttendanceDetailActivity.class);
        intent.putExtra("LeaveRecordDetail", record);
        // On the approval screen this flag decides whether the revoke button or the agree and
        // refuse controls appear.
        intent.putExtra("mine", mine());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The manager keeps a reference to each observer, so this screen must be removed or it
        // would still get updates after closing.
        manager.deleteObserver(this);
    }
}
