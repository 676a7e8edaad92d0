package com.taldarex.wuye.sas.jobs;

import android.os.Bundle;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 导师评价: the evaluation and point the one who gave the node job gives one of its tasks, out of the task's point.
 */
public class InstructorEvaluationActivity extends StaffEvaluationActivity {

    TextView mPointHint;
    TextView mTaskScore;

    @Override
    int layoutId() {
        return R.layout.activity_instructor_evaluation;
    }

    @Override
    String title() {
        return "导师评价";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTaskScore.setText("任务分值 " + getIntent().getStringExtra(POINT));
        mPointHint.setText("评分不超过任务分值");
    }
}
