package com.taldarex.wuye.V2.attendance.activity;

import android.os.Bundle;

/**
 * 外出申请: the leave form with 外出 as its type.
 */
public class ApplyGoOutActivity extends LeaveSubmitActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("holidayName", "外出");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String businessType() {
        return "外出";
    }
}
