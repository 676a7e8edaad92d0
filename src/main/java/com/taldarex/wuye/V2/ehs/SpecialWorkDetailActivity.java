/*
 * Follows the same observer flow as the accident detail. onCreate registers with
 * SpecialWorkManager and load() requests the record. update() fills the text views and sets up the
 * single action button. The record's finish_state is kept and passed to FinishSpecialWorkActivity,
 * and request code 201 links that screen's RESULT_OK back to a reload here.
 */
package com.taldarex.wuye.V2.ehs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.TaldarexBaseActivity;
import com.taldarex.wuye.V2.ehs.bean.SpecialWorkItem;
import com.taldarex.wuye.V2.ehs.manager.SpecialWorkManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

/**
 * 特种作业详情: one record, opened from the list or from push 18 with pk_specialwork. When the record waits
 * for the user (Show_button "Y") its button opens FinishSpecialWorkActivity in the record's state; a
 * finished step reloads the record and tells the list to refresh.
 */
public class SpecialWorkDetailActivity extends TaldarexBaseActivity implements Observer, View.OnClickListener {
    private String pk_specialwork;
    /**
     * The last loaded finish_state; null until the first detail arrives.
     */
    private String finishState;
    private TextView mAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_work_detail);
        ((TextView) findViewById(R.id.taldarex_title)).setText("特种作业详情");
        findViewById(com.xinyuan.wuye.R.id.taldarex_back).setOnClickListener(this);
        mAction = findViewById(R.id.tv_special_work_btn);
        mAction.setOnClickListener(this);
        pk_specialwork = getIntent().getStringExtra("pk_specialwork");
        SpecialWorkManager.getInstance().addObserver(this);
        load();
    }

    private void load() {
        showAtDialog();
        SpecialWorkManager.getInstance().getSpecialWorkDetail(pk_specialwork);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == com.xinyuan.wuye.R.id.taldarex_back) {
            finish();
        } else if (view.getId() == R.id.tv_special_work_btn) {
            // Sends the finishState of the last load, so the next screen acts on the step the
            // record was in at that time.
            startActivityForResult(new Intent(this, FinishSpecialWorkActivity.class)
                    .putExtra("finishState", finishState)
                    .putExtra("pk_specialwork", pk_specialwork), 201);
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        dismissAtDialog();
        if (arg instanceof SpecialWorkItem) {
            SpecialWorkItem item = (SpecialWorkItem) arg;
            finishState = item.getFinish_state();
            setText(R.id.tv_title_name, item.getWorktype());
            setText(R.id.tv_title_state, finishState);
            setText(R.id.tv_special_work_content, item.getWork_detail());
            setText(R.id.tv_special_work_time, item.getApply_date());
            setText(R.id.tv_special_work_applicant, item.getApplicant());
            setText(R.id.tv_special_work_address, item.getWork_address());
            setText(R.id.tv_special_work_audit, item.getAudit());
            // the list's button words for the states that wait for the user; 自由 is changed from the list
            boolean waits = TextUtils.equals("Y", item.getShow_button()) && !TextUtils.equals("自由", finishState);
            mAction.setVisibility(waits ? View.VISIBLE : View.GONE);
            // Maps state to button text: 未完成 gives 完成, 待审核 gives 审核, and anything else, null
            // included, gives 完成审核. The text is set even when the button is hidden.
            mAction.setText(TextUtils.equals("未完成", finishState) ? "完成"
                    : TextUtils.equals("待审核", finishState) ? "审核" : "完成审核");
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
        }
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the request made in onClick. setResult passes the change up to the caller,
        // and load() shows the record's new state.
        if (requestCode == 201 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            load();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the singleton stops calling update() on this finished activity.
        SpecialWorkManager.getInstance().deleteObserver(this);
    }
}
