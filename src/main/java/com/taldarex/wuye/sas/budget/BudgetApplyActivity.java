/*
 * Takes one budget account handed over as JSON text and shows its name, with its description as
 * the amount spent. It then posts an amount applied for against that account's id. After the
 * response it returns RESULT_OK and closes, and BudgetAuditActivity reloads its lists on that
 * result.
 */
package com.taldarex.wuye.sas.budget;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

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
import com.taldarex.wuye.widget.CommonToast;

import java.util.LinkedList;
import java.util.List;

/**
 * 预算申请: more money for a budget account, shown with its budget and what is spent of it.
 */
public class BudgetApplyActivity extends TaldarexBaseActivity {

    /**
     * Intent extra key. Its value must be a JSON object string, because onCreate parses it with
     * getAsJsonObject, which throws on any other JSON type.
     */
    static final String SUBJECT = "subject";

    TextView taldarex_title;
    TextView tv_original_subject;
    TextView tv_amount_spent;
    EditText et_money;

    /**
     * The account, parsed once in onCreate. Its id is sent later as subjectId.
     */
    private JsonObject mSubject;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_budget_apply);
        ButterKnife.bind(this);
        taldarex_title.setText("预算申请");
        mSubject = new JsonParser().parse(getIntent().getStringExtra(SUBJECT)).getAsJsonObject();
        tv_original_subject.setText(SasRowAdapter.text(mSubject, "name"));
        tv_amount_spent.setText(SasRowAdapter.text(mSubject, "description"));
    }

    /**
     * Any view other than tv_ok closes the screen without a result, so the back button needs no
     * case of its own.
     */
    public void onClickView(View view) {
        if (view.getId() != R.id.tv_ok) {
            finish();
            return;
        }
        // The input is trimmed first, so spaces alone count as empty and "  12.5 " is sent as
        // "12.5". The value is not checked as a number here.
        String money = et_money.getText().toString().trim();
        if (TextUtils.isEmpty(money)) {
            CommonToast.getInstance("请输入申请金额").show();
            return;
        }
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("subjectId", SasRowAdapter.text(mSubject, "id")));
        list.add(new NameValuePair("money", money));
        SasNetworkManager.getInstance().request("/sas/budget/apply", new UrlEncodedFormBody(list), HttpMethods.Post,
                new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        CommonToast.getInstance("申请成功").show();
                        // RESULT_OK is set before finish so that the caller's onActivityResult
                        // sees it and reloads.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
