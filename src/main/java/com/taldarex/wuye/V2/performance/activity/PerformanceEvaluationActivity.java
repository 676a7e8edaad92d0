/*
 * Extends the shared sheet screen so the owner, or a reviewer in review mode, can score every item
 * and submit. Tapping the button asks the manager for the sheet's deductions. The reply reaches
 * update as a DeductionBean array, which score turns into per-item scores and a total grade.
 * rightOnClick refuses to submit until scoring has run and the evaluation is filled in, then sends
 * the scores in item order as a JSON array string.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.bean.DeductionBean;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;

/**
 * 绩效评价: the owner (自评) or the reviewer (extra "review": 领导评) scores each item and writes an evaluation.
 * An item's score is its full score less the points the recorded faults take off it (获取扣分); 提交 sends the
 * scores and the evaluation.
 */
public class PerformanceEvaluationActivity extends PerformanceSheetActivity {

    TextView self_grade_tv;
    TextView lead_grade_tv;
    EditText self_evaluate_tv;
    EditText lead_evaluate_tv;
    LinearLayout lead_evaluate_layout;

    /**
     * False until a deductions reply has been applied. It is never reset, so fetching again only
     * reapplies scores.
     */
    private boolean scored;

    @Override
    public int getLayoutId() {
        return R.layout.activity_performance_evaluation;
    }

    @Override
    public void initView() {
        super.initView();
        // Only a reviewer gets the second evaluation box.
        lead_evaluate_layout.setVisibility(review() ? View.VISIBLE : View.GONE);
        // A reviewer can read the owner's evaluation but not edit it.
        self_evaluate_tv.setEnabled(!review());
    }

    @Override
    protected void show(PerformanceBean sheet) {
        super.show(sheet);
        self_grade_tv.setText(sheet.getSelfGrade());
        lead_grade_tv.setText(sheet.getLeadGrade());
        self_evaluate_tv.setText(sheet.getSelfEvaluate());
    }

    void onClick(View view) {
        if (sheet != null) {
            manager.queryDeduction(sheet.getId());
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // Deduction replies are handled here; any other notice goes to the parent's handling.
        if (arg instanceof DeductionBean[]) {
            score((DeductionBean[]) arg);
        } else {
            super.update(o, arg);
        }
    }

    /** Sets the user's score of each item to its full score less its deductions, and the grade to their sum. */
    private void score(DeductionBean[] deductions) {
        double grade = 0;
        for (PerformanceBean.Item item : sheet.getItems()) {
            // For example, a full score of 10 with deductions of 3 and 4 gives 3, while deductions
            // of 8 and 5 give -3, which Math.max clamps to 0. parseDouble throws on an empty or
            // non-numeric score or points value.
            double score = Double.parseDouble(item.getScore());
            for (DeductionBean deduction : deductions) {
                // Deductions match by item name. Every deduction naming the item is subtracted,
                // and a deduction naming no item is ignored.
                if (item.getName().equals(deduction.getItem())) {
                    score -= Double.parseDouble(deduction.getPoints());
                }
            }
            score = Math.max(score, 0);
            grade += score;
            // String.valueOf of a double always keeps a decimal part, so 7 is shown and sent as
            // 7.0.
            String text = String.valueOf(score);
            if (review()) {
                item.setLeadScore(text);
            } else {
                item.setSelfScore(text);
            }
        }
        // The rows show the scores just set on the items, so the list has to be refreshed.
        itemAdapter.notifyDataSetChanged();
        (review() ? lead_grade_tv : self_grade_tv).setText(String.valueOf(grade));
        scored = true;
    }

    @Override
    public void rightOnClick() {
        String evaluate = (review() ? lead_evaluate_tv : self_evaluate_tv).getText().toString().trim();
        // Requiring a score first means every item has a value to send, not one left from the
        // sheet.
        if (!scored) {
            CommonToast.getInstance("请先获取扣分").show();
            return;
        }
        if (TextUtils.isEmpty(evaluate)) {
            CommonToast.getInstance("请填写评价").show();
            return;
        }
        JsonArray scores = new JsonArray();
        for (PerformanceBean.Item item : sheet.getItems()) {
            // One entry per item in sheet order; JsonArray.add(String) stores a null score as JSON
            // null.
            scores.add(review() ? item.getLeadScore() : item.getSelfScore());
        }
        step("提交成功");
        manager.submitEvaluation(sheet.getId(), scores.toString(), evaluate);
    }
}
