package com.taldarex.wuye.V2.attendance.activity;

/**
 * 迟到申请: as 补卡, for a clock-in that came late.
 */
public class ApplyDelayActivity extends PatchCardActivity {

    @Override
    protected String businessType() {
        return "迟到";
    }
}
