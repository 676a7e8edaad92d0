/*
 * Shows one month's report for the user: its state and its tasks. showMonth loads the report for a
 * yyyy-MM month, stores that month in mMonth, and decides from the state whether tasks may still
 * be added and the report sent. The month tap toggles between this month and the next. Adding a
 * task and committing both end by calling showMonth again for the same month, so the list and the
 * state are reloaded from the server.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.widget.CommonToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Locale;

/**
 * 月度任务: the user's tasks of a month (this one or the next), a new one added, the month's report sent for
 * audit; once sent (or passed) it takes no more tasks.
 */
public class CreateMonthReportActivity extends TaldarexBaseActivity {

    /**
     * Request code for the task form; an OK result triggers a reload.
     */
    private static final int REQUEST_CREATE = 1;

    TextView mTitle;
    LinearLayout ll_bottom;
    RecyclerView mReport;
    ImageView mBtnCreate;
    TextView mCurrentTime;
    TextView mShowMonth;

    private final SasRowAdapter mAdapter = new SasRowAdapter();
    /**
     * The month being shown, as yyyy-MM. It is set before the request, so taps made while loading
     * already use it.
     */
    private String mMonth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_month_report);
        ButterKnife.bind(this);
        mTitle.setText("月度任务");
        mReport.setLayoutManager(new LinearLayoutManager(this));
        mReport.setAdapter(mAdapter);
        showMonth(month(0));
    }

    private void showMonth(String month) {
        mMonth = month;
        mCurrentTime.setText(month);
        SasNetworkManager.getInstance().request("/sas/month/report?month=" + month, null, HttpMethods.Get,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        JsonObject report = data.getAsJsonObject();
                        String state = SasRowAdapter.text(report, "state");
                        mShowMonth.setText(state);
                        // Only 草稿, 已驳回 and 未创建 leave the report open; any other state hides the
                        // add button and the bottom bar.
                        boolean open = "草稿".equals(state) || "已驳回".equals(state) || "未创建".equals(state);
                        mBtnCreate.setVisibility(open ? View.VISIBLE : View.GONE);
                        ll_bottom.setVisibility(open ? View.VISIBLE : View.GONE);
                        // Tasks come from the report object's tasks array and replace the list.
                        mAdapter.setNewData(SasRowAdapter.rows(report.getAsJsonArray("tasks")));
                    }
                });
    }

    public void choiceView(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
            // The bottom save button only closes the screen; each task is saved on its own by the
            // task form.
            case R.id.btn_save:
                finish();
                break;
            case R.id.tv_choice_month:
                // Toggle: if this month is shown go to the next one, otherwise go back to this
                // month.
                showMonth(month(mMonth.equals(month(0)) ? 1 : 0));
                break;
            case R.id.btn_create_month_task:
                startActivityForResult(new Intent(this, CreateMonthTaskActivity.class)
                        .putExtra(CreateMonthTaskActivity.MONTH, mMonth), REQUEST_CREATE);
                break;
            case R.id.btn_commit:
                // The report is not sent while the list holds no tasks.
                if (mAdapter.getData().isEmpty()) {
                    CommonToast.getInstance("请先新建月度任务").show();
                    return;
                }
                SasNetworkManager.getInstance().request("/sas/month/report/commit",
                        new UrlEncodedFormBody(Collections.singletonList(new NameValuePair("month", mMonth))),
                        HttpMethods.Post, new SasCallBack() {
                            @Override
                            public void onData(JsonElement data) {
                                CommonToast.getInstance("提交成功").show();
                                showMonth(mMonth);
                            }
                        });
                break;
            default:
                break;
        }
    }

    /** This month (0) or the next (1), as yyyy-MM. */
    private static String month(int monthsAhead) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add clamps the day, so on the 31st of a month followed by a shorter one the
        // result is still the next month, not the one after.
        calendar.add(Calendar.MONTH, monthsAhead);
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(calendar.getTime());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE && resultCode == RESULT_OK) {
            showMonth(mMonth);
        }
    }
}
