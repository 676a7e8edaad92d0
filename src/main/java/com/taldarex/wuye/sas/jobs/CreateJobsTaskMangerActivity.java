/*
 * Gathers a job template, a week, one or more executors and the job's tasks, then posts them all
 * in one request. The template and executors come back from picker screens through
 * onActivityResult. The tasks come from CreateJobsTaskActivity, which writes them to the local
 * CreateJobsTask table that showTasks reads back in full. That table is emptied only after a
 * create response, so tasks left from an earlier visit show up here again.
 */
package com.taldarex.wuye.sas.jobs;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasPickActivity;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.sas.jobs.bean.CreateJobsTask;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 创建节点作业: a job template, the week, the executors (picked one at a time) and the job's tasks (added one by one, kept in the local
 * CreateJobsTask cache until the job is created); one job is given to each executor.
 */
public class CreateJobsTaskMangerActivity extends TaldarexBaseActivity {

    TextView mTitle;
    TextView mRightTitle;
    TextView mJobsTypeName;
    TextView mChoiceTemplate;
    TextView mChoiceWeek;
    TextView mExecutorName;
    RecyclerView mRecycler;
    Button mBtnCreate;

    private static final int REQUEST_TASK = 1;
    private static final int REQUEST_TEMPLATE = 2;
    private static final int REQUEST_EXECUTOR = 3;

    /**
     * Holds the parsed cached tasks; create sends exactly this list.
     */
    private final SasRowAdapter mTaskAdapter = new SasRowAdapter();
    /**
     * The executors picked so far, in pick order and without duplicates.
     */
    private final List<JsonObject> mExecutors = new ArrayList<>();
    /**
     * Stays null until a template is picked, and create checks it first.
     */
    private JsonObject mTemplate;
    /**
     * Stays null until a week is picked, and create checks it right after the template.
     */
    private String mWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_jobs_task_manger);
        ButterKnife.bind(this);
        mTitle.setText("创建作业");
        mRightTitle.setText("提交");
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setAdapter(mTaskAdapter);
        showTasks();
    }

    private void showTasks() {
        List<JsonObject> tasks = new ArrayList<>();
        // Every stored row is shown, not only those added on this visit. Each row holds a task
        // serialized as JSON by CreateJobsTaskActivity.
        for (CreateJobsTask task : DataSupport.findAll(CreateJobsTask.class)) {
            tasks.add(new JsonParser().parse(task.getTaskJson()).getAsJsonObject());
        }
        mTaskAdapter.setNewData(tasks);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.tv_choice_template:
                startActivityForResult(new Intent(this, JobsTemplateActivity.class), REQUEST_TEMPLATE);
                break;
            case R.id.tv_show_executor:
                startActivityForResult(new Intent(this, JobsExecutorActivity.class), REQUEST_EXECUTOR);
                break;
            case R.id.tv_choice_week:
                chooseWeek();
                break;
            case R.id.btn_create_jobs_task:
                startActivityForResult(new Intent(this, CreateJobsTaskActivity.class), REQUEST_TASK);
                break;
            case R.id.taldarex_right_title:
                create();
                break;
            default:
                break;
        }
    }

    /** This week and the three after it. */
    private void chooseWeek() {
        // The labels carry only the week number, such as 第12周 followed by 第13周. Near the end of
        // the year the count restarts at 1, and the label has no year.
        Calendar calendar = Calendar.getInstance();
        final String[] weeks = new String[4];
        for (int i = 0; i < weeks.length; i++) {
            weeks[i] = "第" + calendar.get(Calendar.WEEK_OF_YEAR) + "周";
            calendar.add(Calendar.WEEK_OF_YEAR, 1);
        }
        new AlertDialog.Builder(this).setItems(weeks, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mWeek = weeks[which];
                mChoiceWeek.setText(mWeek);
            }
        }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the earlier template or executor list.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TASK) {
            showTasks();
        } else if (requestCode == REQUEST_TEMPLATE) {
            mTemplate = SasPickActivity.picked(data);
            mChoiceTemplate.setText(SasRowAdapter.text(mTemplate, "name"));
            mJobsTypeName.setText(SasRowAdapter.text(mTemplate, "jobType"));
        } else if (requestCode == REQUEST_EXECUTOR) {
            JsonObject executor = SasPickActivity.picked(data);
            // Gson's JsonObject equality compares members, so picking the same executor twice
            // keeps a single entry.
            if (!mExecutors.contains(executor)) {
                mExecutors.add(executor);
            }
            List<String> names = new ArrayList<>();
            for (JsonObject chosen : mExecutors) {
                names.add(SasRowAdapter.text(chosen, "name"));
            }
            // Shows all chosen names joined by 、, so two picks named A and B show A、B.
            mExecutorName.setText(TextUtils.join("、", names));
        }
    }

    private void create() {
        // The checks run in this order and stop at the first missing item, each with its own
        // toast.
        if (mTemplate == null) {
            CommonToast.getInstance("请选择作业模板").show();
            return;
        }
        if (mWeek == null) {
            CommonToast.getInstance("请选择作业周").show();
            return;
        }
        if (mExecutors.isEmpty()) {
            CommonToast.getInstance("请选择执行人").show();
            return;
        }
        if (mTaskAdapter.getData().isEmpty()) {
            CommonToast.getInstance("请添加作业任务").show();
            return;
        }
        JsonArray tasks = new JsonArray();
        for (JsonObject task : mTaskAdapter.getData()) {
            tasks.add(task);
        }
        List<String> executorIds = new ArrayList<>();
        for (JsonObject executor : mExecutors) {
            executorIds.add(SasRowAdapter.text(executor, "id"));
        }
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("templateId", SasRowAdapter.text(mTemplate, "id")));
        list.add(new NameValuePair("week", mWeek));
        // Ids are joined with commas, so executors with ids 7 and 9 are sent as "7,9".
        list.add(new NameValuePair("executorIds", TextUtils.join(",", executorIds)));
        // The tasks go as one JSON array string inside the form body.
        list.add(new NameValuePair("tasks", tasks.toString()));
        SasNetworkManager.getInstance().request("/sas/nodejobs/create", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        // The cache is cleared only in this callback, so the next visit starts
                        // with an empty task list.
                        DataSupport.deleteAll(CreateJobsTask.class);
                        CommonToast.getInstance("创建成功").show();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
