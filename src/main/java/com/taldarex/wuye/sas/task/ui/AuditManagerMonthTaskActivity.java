/*
 * Audits month reports one at a time. load fetches the reports waiting for audit and shows only
 * the first, with its tasks, while resetting the chosen result. choiceView records pass or reject
 * in mPass; on save it posts the report id with that result and calls load again, so the next
 * waiting report appears. When no report is waiting, the result area is hidden and the name line
 * says so.
 */
package com.taldarex.wuye.sas.task.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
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

import java.util.LinkedList;
import java.util.List;

/**
 * 月度任务审核: the first month report waiting for the user's audit, with its tasks; passed or rejected, then the
 * next one shows.
 */
public class AuditManagerMonthTaskActivity extends TaldarexBaseActivity {

    TextView mTvName;
    TextView mTvTime;
    LinearLayout mLlAuditPoint;
    LinearLayout mChangeLayout;
    TextView mTvTaskGrade;
    RecyclerView mRecyclerView;
    ImageView mIvCreate;

    private final SasRowAdapter mAdapter = new SasRowAdapter();
    /**
     * Report on screen; null when the list is empty. Its "id" is what save posts.
     */
    private JsonObject mReport;
    /**
     * Audit result to send: "1" for pass, "0" for reject, null when nothing is chosen. It is
     * cleared on every load so a choice never carries over to the next report.
     */
    private String mPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audit_manager_month_task);
        ButterKnife.bind(this);
        // The create button of the shared layout is hidden on this screen.
        mIvCreate.setVisibility(View.GONE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        load();
    }

    private void load() {
        SasNetworkManager.getInstance().request("/sas/month/audit/list", null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                JsonArray reports = data.getAsJsonArray();
                // Only index 0 is shown; with three reports waiting, the first is displayed and
                // the others wait for later loads.
                mReport = reports.size() == 0 ? null : reports.get(0).getAsJsonObject();
                mPass = null;
                mTvTaskGrade.setText("未选");
                mChangeLayout.setVisibility(mReport == null ? View.GONE : View.VISIBLE);
                mTvName.setText(mReport == null ? "没有待审核的月度任务" : SasRowAdapter.text(mReport, "userName"));
                mTvTime.setText(SasRowAdapter.text(mReport, "month"));
                // An empty list replaces the rows when no report is waiting, so the previous
                // report's tasks are cleared.
                mAdapter.setNewData(mReport == null ? new LinkedList<JsonObject>()
                        : SasRowAdapter.rows(mReport.getAsJsonArray("tasks")));
            }
        });
    }

    public void choiceView(View view) {
        switch (view.getId()) {
            case R.id.tv_pass:
            case R.id.tv_reject:
                // Both buttons share this case: the id decides the value, and the tapped button's
                // own label is copied into the grade text.
                mPass = view.getId() == R.id.tv_pass ? "1" : "0";
                mTvTaskGrade.setText(((TextView) view).getText());
                break;
            case R.id.tv_save:
                // Save is refused until a result is chosen; the toast explains and nothing is
                // sent.
                if (mPass == null) {
                    CommonToast.getInstance("请选择审核结果").show();
                    return;
                }
                List<NameValuePair> list = new LinkedList<>();
                list.add(new NameValuePair("id", SasRowAdapter.text(mReport, "id")));
                list.add(new NameValuePair("pass", mPass));
                // Sends the id and result as a form-encoded POST; the reload runs only in the
                // success callback, so a failed post leaves the same report on screen.
                SasNetworkManager.getInstance().request("/sas/month/audit", new UrlEncodedFormBody(list),
                        HttpMethods.Post, new SasCallBack() {
                            @Override
                            public void onData(JsonElement data) {
                                CommonToast.getInstance("审核成功").show();
                                load();
                            }
                        });
                break;
            default:
                // Any other id, including back, closes the screen.
                finish();
                break;
        }
    }
}
