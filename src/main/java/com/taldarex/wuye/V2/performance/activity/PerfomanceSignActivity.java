/*
 * Extends the shared sheet screen with text views for both grades and both evaluations, plus a
 * sign button. initView hides the button before any sheet is shown, and show reveals it only under
 * the rule in the class comment. Tapping it reports a step message and asks the manager to sign
 * the loaded sheet.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;

/**
 * 绩效签字: the sheet with both grades and evaluations; its owner signs a confirmed (待签字) one. Any other sheet is
 * only shown.
 */
public class PerfomanceSignActivity extends PerformanceSheetActivity {

    TextView self_grade_tv;
    TextView lead_grade_tv;
    TextView self_evaluate_tv;
    TextView lead_evaluate_tv;
    Button btn_sign;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfomance_sign;
    }

    @Override
    public void initView() {
        super.initView();
        // Hidden up front, so the button cannot be tapped before a sheet has been shown.
        btn_sign.setVisibility(View.GONE);
    }

    @Override
    protected void show(PerformanceBean sheet) {
        super.show(sheet);
        self_grade_tv.setText(sheet.getSelfGrade());
        lead_grade_tv.setText(sheet.getLeadGrade());
        self_evaluate_tv.setText(sheet.getSelfEvaluate());
        lead_evaluate_tv.setText(sheet.getLeadEvaluate());
        // review() decides the viewer's role; only outside review mode and in the 待签字 state does
        // the button appear, so a reviewer never sees it.
        btn_sign.setVisibility(!review() && "待签字".equals(sheet.getState()) ? View.VISIBLE : View.GONE);
    }

    void btn_sign(View view) {
        step("签字成功");
        manager.sign(sheet.getId());
    }
}
