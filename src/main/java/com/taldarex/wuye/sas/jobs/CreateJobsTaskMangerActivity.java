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
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.sas.jobs.bean.CreateJobsTask;
import com.taldarex.wuye.widget.CommonToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 创建节点作业: a job template, the week, the executors and the job's tasks (added one by one, kept in the local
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

    private final SasRowAdapter mTaskAdapter = new SasRowAdapter();
    private List<JsonObject> mExecutors = new ArrayList<>();
    private JsonObject mTemplate;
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
                choose("/sas/nodejobs/templates", false);
                break;
            case R.id.tv_show_executor:
                choose("/sas/nodejobs/executors", true);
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

    /** The templates (one) or the executors (several) from the server, picked in a list. */
    private void choose(String path, final boolean executors) {
        SasNetworkManager.getInstance().request(path, null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                final List<JsonObject> rows = SasRowAdapter.rows(data.getAsJsonArray());
                String[] names = new String[rows.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = SasRowAdapter.text(rows.get(i), "name");
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(CreateJobsTaskMangerActivity.this);
                if (!executors) {
                    builder.setItems(names, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mTemplate = rows.get(which);
                            mChoiceTemplate.setText(SasRowAdapter.text(mTemplate, "name"));
                            mJobsTypeName.setText(SasRowAdapter.text(mTemplate, "jobType"));
                        }
                    }).show();
                    return;
                }
                final boolean[] checked = new boolean[names.length];
                builder.setMultiChoiceItems(names, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
                        checked[which] = isChecked;
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        List<JsonObject> chosen = new ArrayList<>();
                        List<String> chosenNames = new ArrayList<>();
                        for (int i = 0; i < checked.length; i++) {
                            if (checked[i]) {
                                chosen.add(rows.get(i));
                                chosenNames.add(SasRowAdapter.text(rows.get(i), "name"));
                            }
                        }
                        mExecutors = chosen;
                        mExecutorName.setText(TextUtils.join("、", chosenNames));
                    }
                }).show();
            }
        });
    }

    /** This week and the three after it. */
    private void chooseWeek() {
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
        if (requestCode == REQUEST_TASK && resultCode == RESULT_OK) {
            showTasks();
        }
    }

    private void create() {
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
        list.add(new NameValuePair("executorIds", TextUtils.join(",", executorIds)));
        list.add(new NameValuePair("tasks", tasks.toString()));
        SasNetworkManager.getInstance().request("/sas/nodejobs/create", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        DataSupport.deleteAll(CreateJobsTask.class);
                        CommonToast.getInstance("创建成功").show();
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
