/*
 * onCreate sets labels from the Intent and calls load, which shows the subject and its past
 * adjustments. Tapping ll_button opens the account picker. Its result stores mFrom and opens the
 * amount screen at once. The amount result stores mMoney and shows a one-row preview. Tapping
 * tv_ok posts subjectId, fromId and money, then clears the choice and reloads. Both mFrom and
 * mMoney must be set before a submit is sent.
 */
package com.taldarex.wuye.sas.budget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.taldarex.wuye.sas.SasPickActivity;
import com.taldarex.wuye.sas.SasRowAdapter;
import com.taldarex.wuye.sas.task.ui.InputCostOrMonthActivity;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 预算调整: money moved into a budget account from another (picked), the amount typed in; the account's earlier
 * adjustments are listed.
 */
public class BudgetAdjustmentActivity extends TaldarexBaseActivity {

    private static final String SUBJECT_ID = "subjectId";
    private static final String MONTH = "month";
    private static final String COMMERCIAL = "commercial";
    private static final int REQUEST_ACCOUNT = 1;
    private static final int REQUEST_MONEY = 2;

    TextView taldarex_title;
    TextView tv_original_subject;
    TextView tv_amount_spent;
    TextView tv_month;
    TextView tv_commercial_activities;
    RecyclerView rlv_single_subject;
    RecyclerView rlv_cross_subject;
    RecyclerView rlv_adjustment;
    TextView shadeLayout;
    LinearLayout ll_button;

    /**
     * Lists the subject's earlier adjustments and is refilled by each load.
     */
    private final SasRowAdapter mEarlier = new SasRowAdapter();
    /**
     * Holds at most one row, the pending adjustment preview, and is emptied after a successful
     * submit.
     */
    private final SasRowAdapter mAdjustment = new SasRowAdapter();
    /**
     * The picked source account as a JSON row. Its id is sent as fromId, and its name and
     * description fill the preview.
     */
    private JsonObject mFrom;
    /**
     * The amount text exactly as the input screen returns it; it is sent as that text.
     */
    private String mMoney;

    /**
     * All three extras are strings. month and commercial are only displayed, while subjectId
     * drives both load and the submit.
     */
    public static void start(Context context, String subjectId, String month, String commercial) {
        context.startActivity(new Intent(context, BudgetAdjustmentActivity.class).putExtra(SUBJECT_ID, subjectId)
                .putExtra(MONTH, month).putExtra(COMMERCIAL, commercial));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_adjustment);
        ButterKnife.bind(this);
        taldarex_title.setText("预算调整");
        tv_month.setText("预算月份: " + getIntent().getStringExtra(MONTH));
        tv_commercial_activities.setText("经营活动: " + getIntent().getStringExtra(COMMERCIAL));
        rlv_single_subject.setLayoutManager(new LinearLayoutManager(this));
        rlv_single_subject.setAdapter(mEarlier);
        // The cross-subject list and the shade are hidden, so only the earlier-adjustments list
        // and the pending preview are shown.
        rlv_cross_subject.setVisibility(View.GONE);
        rlv_adjustment.setLayoutManager(new LinearLayoutManager(this));
        rlv_adjustment.setAdapter(mAdjustment);
        shadeLayout.setVisibility(View.GONE);
        ll_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(BudgetAdjustmentActivity.this, SelectAdjustAccountActivity.class),
                        REQUEST_ACCOUNT);
            }
        });
        load();
    }

    private void load() {
        SasNetworkManager.getInstance().request("/sas/budget/adjustments?subjectId="
                + getIntent().getStringExtra(SUBJECT_ID), null, HttpMethods.Get, new SasCallBack() {
            @Override
            public void onData(JsonElement data) {
                // The reply is read as one object: name and description fill the header labels,
                // and its adjustments array fills mEarlier. A reply of any other shape throws
                // inside onData.
                JsonObject subject = data.getAsJsonObject();
                tv_original_subject.setText(SasRowAdapter.text(subject, "name"));
                tv_amount_spent.setText(SasRowAdapter.text(subject, "description"));
                mEarlier.setNewData(SasRowAdapter.rows(subject.getAsJsonArray("adjustments")));
            }
        });
    }

    public void onClickView(View view) {
        // One shared click handler: any view other than tv_ok closes the screen.
        if (view.getId() != R.id.tv_ok) {
            finish();
            return;
        }
        // Both steps must be finished. Picking an account and then backing out of the amount
        // screen leaves mMoney null when nothing was entered before, and the submit is then
        // refused.
        if (mFrom == null || mMoney == null) {
            CommonToast.getInstance("请选择调出科目并输入金额").show();
            return;
        }
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("subjectId", getIntent().getStringExtra(SUBJECT_ID)));
        list.add(new NameValuePair("fromId", SasRowAdapter.text(mFrom, "id")));
        list.add(new NameValuePair("money", mMoney));
        // A form-encoded POST. On success the pending choice is cleared and load runs again, so
        // the earlier list is fetched fresh.
        SasNetworkManager.getInstance().request("/sas/budget/adjust", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        CommonToast.getInstance("调整成功").show();
                        mFrom = null;
                        mMoney = null;
                        mAdjustment.setNewData(Collections.<JsonObject>emptyList());
                        load();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or amount screen changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_ACCOUNT) {
            mFrom = SasPickActivity.picked(data);
            // The amount screen opens straight after an account is picked, and it is passed the
            // current mMoney.
            InputCostOrMonthActivity.startForResult(this, "调整金额", mMoney, REQUEST_MONEY);
            return;
        }
        // Any other request code is treated as the amount result. For example, if mFrom is named A
        // and the amount is 500, the preview row reads "从 A 调入 500 元" with A's description below
        // it.
        mMoney = data.getStringExtra(InputCostOrMonthActivity.VALUE);
        JsonObject row = new JsonObject();
        row.addProperty("name", "从 " + SasRowAdapter.text(mFrom, "name") + " 调入 " + mMoney + " 元");
        row.addProperty("description", SasRowAdapter.text(mFrom, "description"));
        mAdjustment.setNewData(Collections.singletonList(row));
    }
}
