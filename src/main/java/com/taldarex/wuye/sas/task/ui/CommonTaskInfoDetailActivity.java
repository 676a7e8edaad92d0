/*
 * Executor's side of the task detail. The base loads the task, and waitsForMe opens input while
 * the task is 进行中 or 已驳回. The user may pick a file node, open the budget adjustment for the task's
 * subject, and post the finish content, actual cost and node. After a post, the base shows the
 * returned task.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasPickActivity;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.sas.budget.BudgetAdjustmentActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.LinkedList;
import java.util.List;

/**
 * 任务详情 (执行人): a task in progress takes its finish content and actual cost, and then waits for audit.
 */
public class CommonTaskInfoDetailActivity extends BaseTaskInfoDetailActivity {

    EditText mEditText;
    EditText mEtCost;
    TextView mTvNodeName;
    RelativeLayout mFileNodeLayout;
    RecyclerView mUploadAdjunct;
    LinearLayout rl_cost_layout;

    private static final int REQUEST_NODE = 1;

    /**
     * Name of the picked file node; it is null until one is picked and is sent as it stands with
     * the finish.
     */
    private String mNode;

    public static void start(Context context, String taskId) {
        context.startActivity(new Intent(context, CommonTaskInfoDetailActivity.class).putExtra(TASK_ID, taskId));
    }

    @Override
    int layoutId() {
        return R.layout.activity_common_task_info_detail;
    }

    @Override
    boolean waitsForMe(JsonObject task) {
        // A rejected task counts as waiting too, so the executor can finish it again.
        return "进行中".equals(SasRowAdapter.text(task, "state")) || "已驳回".equals(SasRowAdapter.text(task, "state"));
    }

    @Override
    void showTask(JsonObject task) {
        super.showTask(task);
        // The file-node row follows the same rule as the input, and the upload list is hidden
        // after every render, including after a submit.
        mFileNodeLayout.setVisibility(waitsForMe(task) ? View.VISIBLE : View.GONE);
        mUploadAdjunct.setVisibility(View.GONE);
    }

    public void onChoiceView(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_show_node_name:
                startActivityForResult(new Intent(this, FileNodesActivity.class), REQUEST_NODE);
                break;
            case R.id.tv_budget_adjust:
                // A task with no subjectId took no budget, so there is nothing to adjust.
                if (TextUtils.isEmpty(SasRowAdapter.text(mTask, "subjectId"))) {
                    CommonToast.getInstance("任务未占用预算").show();
                    return;
                }
                BudgetAdjustmentActivity.start(this, SasRowAdapter.text(mTask, "subjectId"),
                        SasRowAdapter.text(mTask, "budgetMonth"), SasRowAdapter.text(mTask, "commercialName"));
                break;
            case R.id.btn_task_detail_save:
                String content = mEditText.getText().toString().trim();
                // Only the finish content is required; the cost may be empty.
                if (TextUtils.isEmpty(content)) {
                    CommonToast.getInstance("请输入完成情况").show();
                    return;
                }
                List<NameValuePair> list = new LinkedList<>();
                list.add(new NameValuePair("id", SasRowAdapter.text(mTask, "id")));
                list.add(new NameValuePair("content", content));
                list.add(new NameValuePair("cost", mEtCost.getText().toString().trim()));
                list.add(new NameValuePair("node", mNode));
                submit("/sas/task/finish", new UrlEncodedFormBody(list));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back or cancel leaves the node as it was; only an OK result with data replaces it.
        if (requestCode == REQUEST_NODE && resultCode == RESULT_OK && data != null) {
            // The picker returns a whole row, and only its name is kept and shown.
            mNode = SasRowAdapter.text(SasPickActivity.picked(data), "name");
            mTvNodeName.setText(mNode);
        }
    }
}
