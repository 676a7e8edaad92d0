package com.taldarex.wuye.sas.jobs;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.task.ui.InputCostOrMonthActivity;

/**
 * 输入分值: the point of a job task, typed in and handed back.
 */
public class InputPointActivity extends InputCostOrMonthActivity {

    @Override
    protected int layoutId() {
        return R.layout.activity_input_point;
    }
}
