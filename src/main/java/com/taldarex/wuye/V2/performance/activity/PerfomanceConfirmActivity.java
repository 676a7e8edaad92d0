package com.taldarex.wuye.V2.performance.activity;

import android.view.View;
import android.widget.Button;

import com.taldarex.wuye.R;

/**
 * 绩效确认: the owner looks over the reviewer's scores of each item and confirms them, which leaves the sheet to
 * be signed.
 */
public class PerfomanceConfirmActivity extends PerformanceSheetActivity {

    Button btn_confirm;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfomance_confirm;
    }

    void OnClick(View view) {
        step("确认成功");
        manager.confirm(sheet == null ? null : sheet.getId());
    }
}
