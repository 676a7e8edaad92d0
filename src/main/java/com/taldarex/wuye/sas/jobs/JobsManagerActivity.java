/*
 * Shows the job record of the user's position, fetched once from the staff-management service when
 * the screen is created. A reply, or a failure passed as null, goes through setData. setData shows
 * either the no-record layout or the content layout. Only in the content case does it fill the
 * counselor name, the average score, the evaluation and one list row per record.
 */
package com.taldarex.wuye.sas.jobs;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinnerMaxHeight;
import com.taldarex.wuye.Utils.GsonUtils;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.learn.adapter.LearnSimpleAdapter;
import com.taldarex.wuye.V2.learn.manager.NetWorkCommand;
import com.taldarex.wuye.V2.learn.util.LearnHeaderMapUtil;
import com.taldarex.wuye.net.ApiContant;
import com.taldarex.wuye.widget.CommonToast;
import com.litesuits.http.request.param.HttpMethods;

import java.util.ArrayList;
import java.util.List;

/**
 * 岗位作业: the counselor of the user's position, the average score and the evaluations of the
 * position's jobs; "no record" when there are none.
 */
public class JobsManagerActivity extends TaldarexBaseActivity implements View.OnClickListener {

    private static final String JOBS_MANAGER = "/sas/jobs/manager";
    RecyclerView mPositionRecord;
    ImageView mBack;
    NiceSpinnerMaxHeight mTitle;
    TextView mTvAverage;
    TextView mTvName;
    TextView mTvEvaluation;
    LinearLayout mNoRecordLayout;
    LinearLayout mContentLayout;
    private LearnSimpleAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jobs_manager);
        ButterKnife.bind(this);
        mBack.setOnClickListener(this);
        mAdapter = new LearnSimpleAdapter();
        mPositionRecord.setLayoutManager(new LinearLayoutManager(this));
        mPositionRecord.setAdapter(mAdapter);
        // The path is appended to the staff-management address and sent with the learn module's
        // header map.
        NetWorkCommand.request(ApiContant.getStaffmngAddress() + JOBS_MANAGER, null, LearnHeaderMapUtil.getHeaderMap(),
                HttpMethods.Get, new NetWorkCommand.HttpCallBack() {
                    @Override
                    public void onSuccess(String json) {
                        // Gson returns null for a null body, so an empty reply also ends in the
                        // no-record layout.
                        setData(GsonUtils.getGsson().fromJson(json, JsonObject.class));
                    }

                    @Override
                    public void onNotifyObservers(Object o) {
                        // A failed request still swaps in the no-record layout before the toast,
                        // so content from an earlier reply is not left showing.
                        setData(null);
                        CommonToast.getInstance(String.valueOf(o)).show();
                    }
                }, 1);
    }

    private void setData(JsonObject data) {
        // All three checks must hold. For example, {"records":[]} and a reply without "records"
        // both give false, so only the no-record layout is visible.
        boolean hasRecord = data != null && data.has("records") && data.getAsJsonArray("records").size() > 0;
        mNoRecordLayout.setVisibility(hasRecord ? View.GONE : View.VISIBLE);
        mContentLayout.setVisibility(hasRecord ? View.VISIBLE : View.GONE);
        // With no records the text fields and list keep their old values; they are only hidden.
        if (!hasRecord) return;
        // A missing key shows as empty text rather than failing.
        mTvAverage.setText(data.has("average") ? data.get("average").getAsString() : "");
        mTvName.setText(data.has("counselorName") ? data.get("counselorName").getAsString() : "");
        mTvEvaluation.setText(data.has("evaluation") ? data.get("evaluation").getAsString() : "");
        List<JsonObject> records = new ArrayList<>();
        // Each record element is read as an object for the adapter, in reply order.
        for (int i = 0; i < data.getAsJsonArray("records").size(); i++) {
            records.add(data.getAsJsonArray("records").get(i).getAsJsonObject());
        }
        mAdapter.setNewData(records);
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, through mBack.
        if (v.getId() == R.id.taldarex_back) {
            finish();
        }
    }
}
