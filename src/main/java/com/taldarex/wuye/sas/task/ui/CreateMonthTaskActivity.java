/*
 * Form for one new monthly task, opened for the month passed in the MONTH extra. Picker screens
 * opened with request codes 1 to 5 return rows that onActivityResult files in mPicked and shows by
 * name, while codes 6 to 8 fill the cost, budget month and labels. showChoices redraws the three
 * yes/no toggles together. The budget fields are shown and sent only while the budget toggle is
 * on. save checks the required choices, posts the form, and on success returns RESULT_OK so the
 * report screen reloads.
 */
package com.taldarex.wuye.sas.task.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.taldarex.wuye.sas.budget.BudgetAdjustmentActivity;
import com.taldarex.wuye.sas.plan.AddPlanActivity;
import com.taldarex.wuye.sas.plan.SelectBudgetAccountActivity;
import com.taldarex.wuye.sas.plan.SelectBudgetCommercialActivity;
import com.taldarex.wuye.sas.plan.SelectBudgetProjectActivity;
import com.taldarex.wuye.sas.plan.SelectPrincipalActivity;
import com.taldarex.wuye.sas.plan.SelectTaskDeptActivity;
import com.taldarex.wuye.widget.AutoLinefeedView;
import com.taldarex.wuye.widget.CommonToast;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 新建月度任务: a task of a month with its department and principal, its time, whether it is a learning or an
 * urgent task and, when it takes budget, the budget project, account, month, commercial activity and cost.
 */
public class CreateMonthTaskActivity extends TaldarexBaseActivity {

    /**
     * Intent extra holding the task month as yyyy-MM. onCreate reads it for the default dates, and
     * save reads it as the month sent.
     */
    public static final String MONTH = "month";

    /**
     * Codes 1 to 5 double as indexes into the shown array in onActivityResult, so their values and
     * order must stay in step with it.
     */
    private static final int REQUEST_DEPT = 1;
    private static final int REQUEST_PRINCIPAL = 2;
    private static final int REQUEST_PROJECT = 3;
    private static final int REQUEST_ACCOUNT = 4;
    private static final int REQUEST_COMMERCIAL = 5;
    /**
     * Codes 6 to 8 are handled by their own cases, outside the picker branch.
     */
    private static final int REQUEST_COST = 6;
    private static final int REQUEST_BUDGET_MONTH = 7;
    private static final int REQUEST_LABEL = 8;

    TextView mTitle;
    TextView mRightTitle;
    TextView mLearn;
    TextView mNotLearn;
    TextView mBudget;
    RelativeLayout rl_choice_budget;
    RelativeLayout rl_task_point;
    LinearLayout mChioceBudget;
    TextView mNotBudget;
    TextView mUrgency;
    TextView mNotUrgency;
    TextView mTvStartTime;
    TextView mFinishTime;
    EditText mEditText;
    LinearLayout mLLBudget;
    RelativeLayout mRLBudgetProject;
    TextView mChoiceBudgetProject;
    TextView mChoiceBudgetAccount;
    TextView mChoiceBudgetMonth;
    TextView mChoiceBudgetActivity;
    TextView mChoiceCost;
    TextView mTvBudgetCostTip;
    TextView mLabel;
    TextView mDefaultPoint;
    AutoLinefeedView mAutoLinefeedView;
    LinearLayout mAuditLayout;
    RelativeLayout mIsStudyLayout;
    RelativeLayout mIsUrgencyLayout;
    LinearLayout mDeptAndPrincipalLayout;
    TextView mChoiceDept;
    TextView mChoicePrincipal;
    RecyclerView mRecyclerView;
    EditText mEtMemo;
    TextView tv_budget_adjust;

    /** The picked rows (department, principal, project, account, commercial activity) by request code. */
    private final Map<Integer, JsonObject> mPicked = new HashMap<>();
    /**
     * The three toggles start false: not learning, not urgent, no budget.
     */
    private boolean mIsLearn;
    private boolean mIsUrgency;
    private boolean mIsBudget;
    /**
     * Cost typed in the input screen; it stays null until one is given, which save rejects when
     * budget is on.
     */
    private String mCost;
    /**
     * Labels string from the labels screen; it is empty until one comes back and is sent as it
     * stands.
     */
    private String mLabels = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_month_task);
        ButterKnife.bind(this);
        mTitle.setText("新建月度任务");
        mRightTitle.setText("保存");
        String month = getIntent().getStringExtra(MONTH);
        // Default span is the 1st to the 28th, a day every month has.
        mTvStartTime.setText(month + "-01");
        mFinishTime.setText(month + "-28");
        // The budget month starts as the task month and may be changed on its own.
        mChoiceBudgetMonth.setText(month);
        mRecyclerView.setVisibility(View.GONE);
        // Draws the toggles in their initial false state and hides the budget block.
        showChoices();
    }

    /** The chosen one of each yes/no pair is drawn dark, the other grey; the budget rows show with budget. */
    private void showChoices() {
        showChoice(mLearn, mNotLearn, mIsLearn);
        showChoice(mUrgency, mNotUrgency, mIsUrgency);
        showChoice(mBudget, mNotBudget, mIsBudget);
        mLLBudget.setVisibility(mIsBudget ? View.VISIBLE : View.GONE);
    }

    /** The chosen one of a yes/no pair drawn dark, the other grey. */
    public static void showChoice(TextView yes, TextView no, boolean value) {
        yes.setTextColor(value ? Color.BLACK : Color.LTGRAY);
        no.setTextColor(value ? Color.LTGRAY : Color.BLACK);
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.taldarex_back:
                finish();
                break;
            case R.id.ll_choice_learn:
                // Each toggle flips its flag and redraws all three pairs.
                mIsLearn = !mIsLearn;
                showChoices();
                break;
            case R.id.ll_choice_urgency:
                mIsUrgency = !mIsUrgency;
                showChoices();
                break;
            case R.id.ll_choice_budget:
                // Turning budget off hides the block but keeps what was picked; save then leaves
                // those fields out.
                mIsBudget = !mIsBudget;
                showChoices();
                break;
            case R.id.tv_choice_start_time:
            case R.id.tv_choice_end_time:
                // Both date rows share one picker, and the tapped view is passed as its target.
                AddPlanActivity.pickDate(this, (TextView) view);
                break;
            case R.id.tv_choice_department:
                startActivityForResult(new Intent(this, SelectTaskDeptActivity.class), REQUEST_DEPT);
                break;
            case R.id.tv_choice_task_principal:
                startActivityForResult(new Intent(this, SelectPrincipalActivity.class), REQUEST_PRINCIPAL);
                break;
            case R.id.tv_choice_budget_project:
                startActivityForResult(new Intent(this, SelectBudgetProjectActivity.class), REQUEST_PROJECT);
                break;
            case R.id.tv_choice_budget_account:
                startActivityForResult(new Intent(this, SelectBudgetAccountActivity.class), REQUEST_ACCOUNT);
                break;
            case R.id.tv_choice_commercial_activities:
                startActivityForResult(new Intent(this, SelectBudgetCommercialActivity.class), REQUEST_COMMERCIAL);
                break;
            case R.id.tv_choice_cost:
                // The current cost is passed as the starting value; it is null before the first
                // entry.
                InputCostOrMonthActivity.startForResult(this, "预算费用", mCost, REQUEST_COST);
                break;
            case R.id.tv_choice_budget_month:
                InputCostOrMonthActivity.startForResult(this, "预算月份", mChoiceBudgetMonth.getText().toString(),
                        REQUEST_BUDGET_MONTH);
                break;
            case R.id.ll_show_label:
                // The labels screen's reply is read under LabelsActivity.LABELS.
                startActivityForResult(new Intent(this, LabelsActivity.class), REQUEST_LABEL);
                break;
            case R.id.tv_budget_adjust:
                // The adjustment is keyed by the budget account's id, so an account must be picked
                // first.
                if (!mPicked.containsKey(REQUEST_ACCOUNT)) {
                    CommonToast.getInstance("请选择预算科目").show();
                    return;
                }
                // The month and the commercial activity are read from the views, so they are the
                // values shown now.
                BudgetAdjustmentActivity.start(this, SasRowAdapter.text(mPicked.get(REQUEST_ACCOUNT), "id"),
                        mChoiceBudgetMonth.getText().toString(), mChoiceBudgetActivity.getText().toString());
                break;
            case R.id.taldarex_right_title:
                save();
                break;
            default:
                break;
        }
    }

    private String picked(int requestCode) {
        // Returns the id of the row picked for that code, or an empty string when none was picked,
        // so unset choices go out as empty fields.
        return mPicked.containsKey(requestCode) ? SasRowAdapter.text(mPicked.get(requestCode), "id") : "";
    }

    private void save() {
        // Checks run in this order and stop at the first failure: task text, department,
        // principal, and then, with budget on, account and cost.
        String name = mEditText.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            CommonToast.getInstance("请输入任务内容").show();
            return;
        }
        if (!mPicked.containsKey(REQUEST_DEPT)) {
            CommonToast.getInstance("请选择部门").show();
            return;
        }
        if (!mPicked.containsKey(REQUEST_PRINCIPAL)) {
            CommonToast.getInstance("请选择负责人").show();
            return;
        }
        // With budget on, the project and the commercial activity are optional; when not picked
        // they go out as empty ids.
        if (mIsBudget && (!mPicked.containsKey(REQUEST_ACCOUNT) || mCost == null)) {
            CommonToast.getInstance("请选择预算科目并输入预算费用").show();
            return;
        }
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("month", getIntent().getStringExtra(MONTH)));
        list.add(new NameValuePair("name", name));
        list.add(new NameValuePair("deptId", picked(REQUEST_DEPT)));
        list.add(new NameValuePair("principalId", picked(REQUEST_PRINCIPAL)));
        list.add(new NameValuePair("startTime", mTvStartTime.getText().toString()));
        list.add(new NameValuePair("endTime", mFinishTime.getText().toString()));
        // Each toggle is sent as 1 or 0.
        list.add(new NameValuePair("learn", mIsLearn ? "1" : "0"));
        list.add(new NameValuePair("urgency", mIsUrgency ? "1" : "0"));
        list.add(new NameValuePair("labels", mLabels));
        list.add(new NameValuePair("memo", mEtMemo.getText().toString().trim()));
        if (mIsBudget) {
            list.add(new NameValuePair("subjectId", picked(REQUEST_ACCOUNT)));
            list.add(new NameValuePair("projectId", picked(REQUEST_PROJECT)));
            list.add(new NameValuePair("commercialId", picked(REQUEST_COMMERCIAL)));
            list.add(new NameValuePair("budgetMonth", mChoiceBudgetMonth.getText().toString()));
            list.add(new NameValuePair("money", mCost));
        }
        SasNetworkManager.getInstance().request("/sas/month/task/add", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        CommonToast.getInstance("保存成功").show();
                        // RESULT_OK tells the report screen to reload its month.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result changes nothing, so earlier choices stay.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_COST:
                mCost = data.getStringExtra(InputCostOrMonthActivity.VALUE);
                // The shown text adds a 元 unit, while mCost keeps the bare value that is posted.
                mChoiceCost.setText(mCost + " 元");
                break;
            case REQUEST_BUDGET_MONTH:
                mChoiceBudgetMonth.setText(data.getStringExtra(InputCostOrMonthActivity.VALUE));
                break;
            case REQUEST_LABEL:
                mLabels = data.getStringExtra(LabelsActivity.LABELS);
                // An empty labels string brings back the 选择标签 prompt.
                mLabel.setText(TextUtils.isEmpty(mLabels) ? "选择标签" : mLabels);
                break;
            default:
                // Every other code is one of the five pickers. The whole row is kept so its id can
                // be sent later.
                JsonObject row = SasPickActivity.picked(data);
                mPicked.put(requestCode, row);
                String name = SasRowAdapter.text(row, "name");
                // The index equals the request code: REQUEST_PRINCIPAL is 2, so shown[2] is
                // mChoicePrincipal. Slot 0 is unused because no code is 0.
                TextView[] shown = {null, mChoiceDept, mChoicePrincipal, mChoiceBudgetProject, mChoiceBudgetAccount,
                        mChoiceBudgetActivity};
                shown[requestCode].setText(name);
                // A picked account also fills the cost tip with its description.
                if (requestCode == REQUEST_ACCOUNT) {
                    mTvBudgetCostTip.setText(SasRowAdapter.text(row, "description"));
                }
                break;
        }
    }
}
