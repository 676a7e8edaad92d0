/*
 * Narrows the inherited application list to 请假 records; the title is set after super.initView has
 * built the list.
 */
package com.taldarex.wuye.V2.attendance.activity;

/**
 * 请假记录: the user's leave applications.
 */
public class LeaveRecordActivity extends ApplyRecordActivity {

    @Override
    public void initView() {
        super.initView();
        titleLayout.setContentTitle("请假记录");
    }

    @Override
    protected String businessType() {
        return "请假";
    }
}
