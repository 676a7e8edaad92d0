/*
 * Common shell of the two task-detail screens. onCreate sets the subclass's layout, hides the
 * attachment, file and remark rows, and fetches the task by the id in the TASK_ID extra. showTask
 * then fills every field and decides which blocks show. Subclasses supply layoutId and waitsForMe
 * and post the user's input through submit, whose reply goes through the same showTask, so after a
 * submit the screen reflects the task the server returned.
 */
package com.taldarex.wuye.sas.task.ui;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.widget.AutoLinefeedView;
import com.taldarex.wuye.widget.CommonToast;

/**
 * 任务详情, shared by the executor's and the auditor's screen: the task's description, end time,
 * budget, and once done its finish content, time, actual cost and evaluation.
 */
public abstract class BaseTaskInfoDetailActivity extends TaldarexBaseActivity {

    /**
     * Intent extra key for the task id; both subclasses' start methods put it, and onCreate reads
     * it.
     */
    static final String TASK_ID = "taskId";

    TextView mTitle;
    TextView mTvDescribe;
    TextView mTime;
    TextView mTvMoney;
    TextView mTvSection;
    TextView mTaskGrade;
    TextView mTatalGrade;
    TextView mTaskRemark;
    TextView mTvFinishContent;
    TextView mTvFinishTime;
    TextView mTvActualCost;
    TextView mTvEvaluation;
    LinearLayout mSectionLayout;
    LinearLayout mRemarkLayout;
    LinearLayout mBudgetLayout;
    LinearLayout mBudgetActualCostLayout;
    LinearLayout mUnFinishLayout;
    LinearLayout mFinishLayout;
    LinearLayout mEvaluayionLayout;
    LinearLayout mAdjunctLayout;
    LinearLayout mFinishFileLayout;
    RecyclerView mAdjunct;
    RecyclerView mRecyclerFile;
    AutoLinefeedView mLinefeedView;
    Button mBtnSave;

    /**
     * The task last shown. It is null until the first detail reply and is replaced by each submit
     * reply; subclasses read its id and other fields when posting.
     */
    JsonObject mTask;

    abstract int layoutId();

    /** Whether the task still waits for this screen's user (input shown, save button shown). */
    abstract boolean waitsForMe(JsonObject task);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        butterknife.ButterKnife.bind(this);
        // These rows are hidden up front, and nothing in this class shows them again.
        mAdjunctLayout.setVisibility(View.GONE);
        mFinishFileLayout.setVisibility(View.GONE);
        mRemarkLayout.setVisibility(View.GONE);
        // showTask first runs from this reply, so until it arrives the views keep the text from
        // the layout.
        SasNetworkManager.getInstance().request("/sas/task/detail?id=" + getIntent().getStringExtra(TASK_ID), null,
                HttpMethods.Get, new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        showTask(data.getAsJsonObject());
                    }
                });
    }

    void showTask(JsonObject task) {
        mTask = task;
        mTitle.setText(SasRowAdapter.text(task, "name"));
        mTvDescribe.setText(SasRowAdapter.text(task, "describe"));
        mTime.setText(SasRowAdapter.text(task, "endTime"));
        mTvMoney.setText(SasRowAdapter.text(task, "money"));
        mTvSection.setText(SasRowAdapter.text(task, "state"));
        // Both grade views show the same point value.
        mTaskGrade.setText(SasRowAdapter.text(task, "point"));
        mTatalGrade.setText(SasRowAdapter.text(task, "point"));
        mTvFinishContent.setText(SasRowAdapter.text(task, "finishContent"));
        mTvFinishTime.setText(SasRowAdapter.text(task, "finishTime"));
        mTvActualCost.setText(SasRowAdapter.text(task, "actualCost"));
        mTvEvaluation.setText(SasRowAdapter.text(task, "evaluation"));
        // Finished is decided by whether the key is present, not by the state text: a reply
        // carrying finishContent shows the finish block and the actual-cost row.
        boolean finished = task.has("finishContent");
        mFinishLayout.setVisibility(finished ? View.VISIBLE : View.GONE);
        mBudgetActualCostLayout.setVisibility(finished ? View.VISIBLE : View.GONE);
        mEvaluayionLayout.setVisibility(task.has("evaluation") ? View.VISIBLE : View.GONE);
        // The subclass rule; for the auditor a 待审核 task gives true, which shows the input block
        // and the save button.
        boolean waiting = waitsForMe(task);
        mUnFinishLayout.setVisibility(waiting ? View.VISIBLE : View.GONE);
        mBtnSave.setVisibility(waiting ? View.VISIBLE : View.GONE);
    }

    /** Sends the user's part of the task; the task as it now stands is shown. */
    void submit(String path, UrlEncodedFormBody body) {
        SasNetworkManager.getInstance().request(path, body, HttpMethods.Post, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                CommonToast.getInstance("提交成功").show();
                // The reply is read as the updated task object and rendered the same way as the
                // first load.
                showTask(data.getAsJsonObject());
            }
        });
    }
}
