/*
 * Collects one evaluation text and a point for a task of a node job and posts them as a form to
 * /sas/nodejobs/evaluate. The job id and task index come from the launching intent; on success the
 * screen returns RESULT_OK so that the caller reloads. Layout and title come from overridable
 * methods, so a subclass can reuse the submit flow with its own screen.
 */
package com.taldarex.wuye.sas.jobs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonElement;
import com.litesuits.http.data.NameValuePair;
import com.litesuits.http.request.content.UrlEncodedFormBody;
import com.litesuits.http.request.param.HttpMethods;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.sas.SasCallBack;
import com.taldarex.wuye.sas.SasNetworkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.LinkedList;
import java.util.List;

/**
 * 员工自评: the executor's evaluation and point of one task of a node job.
 */
public class StaffEvaluationActivity extends TaldarexBaseActivity {

    /**
     * Extra keys shared with WeeksDetailActivity, which fills them when it opens this screen.
     */
    static final String JOB_ID = "jobId";
    static final String INDEX = "index";
    static final String POINT = "point";

    ImageView mBack;
    TextView mTitle;
    TextView mRightTitle;
    EditText mInputEvaluation;
    EditText mInputPoint;

    /**
     * Package-private hooks read by onCreate; overriding them changes only the layout and the
     * title.
     */
    int layoutId() {
        return R.layout.activity_staff_evaluation;
    }

    String title() {
        return "员工自评";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutId());
        ButterKnife.bind(this);
        mTitle.setText(title());
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String point = mInputPoint.getText().toString().trim();
        // Both fields are trimmed first, so input of only spaces counts as empty and nothing is
        // sent.
        if (TextUtils.isEmpty(point) || TextUtils.isEmpty(mInputEvaluation.getText().toString().trim())) {
            CommonToast.getInstance("请输入评价和评分").show();
            return;
        }
        List<NameValuePair> list = new LinkedList<>();
        list.add(new NameValuePair("id", getIntent().getStringExtra(JOB_ID)));
        // A missing index extra falls back to task 0.
        list.add(new NameValuePair("index", String.valueOf(getIntent().getIntExtra(INDEX, 0))));
        list.add(new NameValuePair("point", point));
        list.add(new NameValuePair("evaluation", mInputEvaluation.getText().toString().trim()));
        SasNetworkManager.getInstance().request("/sas/nodejobs/evaluate", new UrlEncodedFormBody(list),
                HttpMethods.Post, new SasCallBack() {
                    @Override
                    public void onData(JsonElement data) {
                        CommonToast.getInstance("评价成功").show();
                        // RESULT_OK here is what makes WeeksDetailActivity reload the job detail.
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
