/*
 * Auditor's side of the task detail. The shared base loads and shows the task, and waitsForMe
 * opens the input only while the task is 待审核. The save button posts the point and evaluation for
 * it. The server's reply is shown again through the base's submit, so the screen follows the
 * task's new state.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.util.LinkedList;
import java.util.List;

/**
 * 任务审核: a finished task waiting for the user's audit passes with a point and an evaluation.
 */
public class AuditTaskInfoDetailActivity extends BaseTaskInfoDetailActivity {

    EditText mEtPoint;
    EditText mEtEvaluation;
    LinearLayout mInputEvaluation;

    public static void start(Context context, String taskId) {
        // The id travels as the TASK_ID extra, which the base reads in onCreate to fetch the
        // detail.
        context.startActivity(new Intent(context, AuditTaskInfoDetailActivity.class).putExtra(TASK_ID, taskId));
    }

    @Override
    int layoutId() {
        return R.layout.activity_audit_task_info_detail;
    }

    @Override
    boolean waitsForMe(JsonObject task) {
        return "待审核".equals(SasRowAdapter.text(task, "state"));
    }

    public void onChoiceView(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.btn_task_detail_save:
                String point = mEtPoint.getText().toString().trim();
                // Only the point is required; the evaluation may be empty and is then sent as an
                // empty string.
                if (TextUtils.isEmpty(point)) {
                    CommonToast.getInstance("请输入评分").show();
                    return;
                }
                List<NameValuePair> list = new LinkedList<>();
                // mTask is the task last shown; it is set only once a detail reply has arrived.
                list.add(new NameValuePair("id", SasRowAdapter.text(mTask, "id")));
                list.add(new NameValuePair("pass", "1"));
                list.add(new NameValuePair("point", point));
                list.add(new NameValuePair("evaluation", mEtEvaluation.getText().toString().trim()));
                submit("/sas/task/audit", new UrlEncodedFormBody(list));
                break;
            default:
                break;
        }
    }
}
