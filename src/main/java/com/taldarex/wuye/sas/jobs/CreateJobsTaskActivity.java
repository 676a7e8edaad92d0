/*
 * Collects one task of a node job: its content, a point value typed in on InputPointActivity, a
 * finish day and a learning flag. Saving validates the input, builds a JSON object, writes it to
 * the local CreateJobsTask table and returns RESULT_OK. CreateJobsTaskMangerActivity then re-reads
 * that table, so the result intent carries no data.
 */
package com.taldarex.wuye.sas.jobs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.jobs.bean.CreateJobsTask;
import com.taldarex.wuye.sas.plan.AddPlanActivity;
import com.taldarex.wuye.sas.task.ui.CreateMonthTaskActivity;
import com.taldarex.wuye.sas.task.ui.InputCostOrMonthActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 添加作业任务: one task of a node job (its content, point, finish day, whether it is a learning task), kept in
 * the local CreateJobsTask cache until the job is created.
 */
public class CreateJobsTaskActivity extends TaldarexBaseActivity {

    private static final int REQUEST_POINT = 1;

    TextView mTitle;
    TextView mRightTitle;
    TextView mLearn;
    TextView mNotLearn;
    EditText mEditText;
    TextView mPoint;
    TextView mFinishTime;
    LinearLayout ll_choice_learn;

    /**
     * Starts false. showChoice renders the two choice labels from it.
     */
    private boolean mIsLearn;
    /**
     * Stays null until the point screen returns a value, and save refuses to run while it is null.
     */
    private String mPointValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_jobs_task);
        ButterKnife.bind(this);
        mTitle.setText("添加作业任务");
        mRightTitle.setText("保存");
        Calendar calendar = Calendar.getInstance();
        // The default finish day is one week ahead. Calendar rolls over the month end, so day 28
        // of a 30-day month becomes the 5th of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        mFinishTime.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()));
        CreateMonthTaskActivity.showChoice(mLearn, mNotLearn, mIsLearn);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.ll_choice_learn:
                mIsLearn = !mIsLearn;
                CreateMonthTaskActivity.showChoice(mLearn, mNotLearn, mIsLearn);
                break;
            case R.id.tv_input_point:
                // The current value is passed in so the input screen can start from it. The reply
                // comes back in onActivityResult under REQUEST_POINT.
                InputCostOrMonthActivity.startForResult(this, InputPointActivity.class, "分值", mPointValue,
                        REQUEST_POINT);
                break;
            case R.id.tv_choice_end_time:
                AddPlanActivity.pickDate(this, mFinishTime);
                break;
            case R.id.taldarex_right_title:
                save();
                break;
            default:
                break;
        }
    }

    private void save() {
        String content = mEditText.getText().toString().trim();
        // Content made only of whitespace counts as empty.
        if (TextUtils.isEmpty(content) || mPointValue == null) {
            CommonToast.getInstance("请输入作业内容和分值").show();
            return;
        }
        JsonObject task = new JsonObject();
        task.addProperty("name", content);
        task.addProperty("point", mPointValue);
        task.addProperty("endTime", mFinishTime.getText().toString());
        task.addProperty("learn", mIsLearn ? "1" : "0");
        // This is the text shown with the task in the manager's list. For example, point 5 with
        // learning on gives "5 分 · ", then the date, then " · 学习".
        task.addProperty("description", mPointValue + " 分 · " + mFinishTime.getText() + (mIsLearn ? " · 学习" : ""));
        CreateJobsTask cached = new CreateJobsTask();
        cached.setTaskJson(task.toString());
        // The task is stored before finishing so that the manager finds it when it reloads on
        // RESULT_OK.
        cached.save();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty reply keeps the previous point unchanged.
        if (requestCode == REQUEST_POINT && resultCode == RESULT_OK && data != null) {
            mPointValue = data.getStringExtra(InputCostOrMonthActivity.VALUE);
            mPoint.setText(mPointValue + " 分");
        }
    }
}
