/*
 * Loads the leave types once when the view is built and lists them. Tapping a type passes its name
 * and remaining days to LeaveSubmitActivity. Replies from AttendanceManager arrive in update as
 * either a list or an error message.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.adapter.LeaveTypeAdapter;
import com.taldarex.wuye.V2.attendance.bean.LeaveTypeBean;
import com.taldarex.wuye.V2.attendance.manager.AttendanceManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 请假类型: the company's leave types; the one tapped opens the leave form. The title's right button shows the
 * user's leave records.
 */
public class LeaveTypeActivity extends BaseActivity implements Observer, BaseQuickAdapter.OnItemClickListener {

    RecyclerView mRecyclerView;

    private LeaveTypeAdapter adapter;
    private AttendanceManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_type;
    }

    @Override
    public void initView() {
        adapter = new LeaveTypeAdapter();
        adapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        manager = new AttendanceManager();
        manager.addObserver(this);
        // Asked only here and not on resume, so the list is not refreshed when the user comes
        // back.
        manager.queryLeaveTypes();
    }

    @Override
    public void rightOnClick() {
        // LeaveRecordActivity is started on top, so backing out of it returns here.
        startActivity(new Intent(this, LeaveRecordActivity.class));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void update(Observable o, Object arg) {
        if (arg instanceof List) {
            adapter.setNewData((List<LeaveTypeBean>) arg);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        LeaveTypeBean leaveType = adapter.getData().get(position);
        Intent intent = new Intent(this, LeaveSubmitActivity.class);
        intent.putExtra("holidayName", leaveType.getName());
        // The remaining count becomes the form's 剩余…天 label; an empty value leaves it blank.
        intent.putExtra("holidayNum", leaveType.getRemain());
        startActivity(intent);
        // This screen closes, so backing out of the form skips the type list.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches from the manager so replies stop reaching the closed screen.
        manager.deleteObserver(this);
    }
}
