/*
 * Serves as the attendance application hub. BaseActivity shows the activity_apply layout, and
 * ApplyActivity_ViewBinding sends taps on its four buttons to onClick, which opens the matching
 * form screen. The title bar's right action opens the record list.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;

/**
 * 功能：申请中心界面
 */
public class ApplyActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView()
    {
    }

    /**
     * 申请记录
     */
    @Override
    public void rightOnClick()
    {
        Intent intent = new Intent(ApplyActivity.this, ApplyRecordActivity.class);
        startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_apply;
    }

    /**
     * Dispatches on the tapped view's id. The patch-card and delay buttons both open
     * PunchDataListActivity and differ only by the "type" extra ("缺卡" or "迟到"), so that string is
     * what the list screen has to branch on. Ids not listed fall through and do nothing.
     */
    public void onClick(View view)
    {
        Intent intent;
        switch (view.getId())
        {
            case R.id.btn_patch_card:
                intent = new Intent(ApplyActivity.this, PunchDataListActivity.class);
                intent.putExtra("type", "缺卡");
                startActivity(intent);
                break;
            case R.id.btn_leave:
                intent = new Intent(ApplyActivity.this, LeaveTypeActivity.class);
                startActivity(intent);
                break;
            case R.id.btn_apply_deplay:
                intent = new Intent(ApplyActivity.this, PunchDataListActivity.class);
                intent.putExtra("type", "迟到");
                startActivity(intent);
                break;
            case R.id.btn_go_out_apply:
                intent = new Intent(ApplyActivity.this, ApplyGoOutActivity.class);
                startActivity(intent);
                break;
        }
    }
}
