/*
 * Adds an audit form and a follow button to the shared plan detail screen. Both do nothing until
 * the plan has been found and shown, because plan stays null until then. The list searched comes
 * from AuditeFragmentManager, and a 评价成功 message makes the screen read the plan and its audit
 * result again.
 */
package com.taldarex.wuye.V2.works.weekplan.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.weekplan.manager.AuditeFragmentManager;
import com.taldarex.wuye.V2.works.weekplan.manager.ConcernsManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;

/**
 * A subordinate's plan (push 7, or a row of 待我审核/我的关注): audited with a satisfaction and a remark
 * (updateplanrecord; a second audit updates the first record), and followed (addplanattention).
 */
public class SubordinateWorkDetaileActivity extends PlanDetaileActivity {

    @Override
    public void initView() {
        // super.initView must run first, because it reads workItem and type from the Intent, and
        // queryPlans uses type.
        super.initView();
        findViewById(R.id.plan_detaile_audit).setVisibility(View.VISIBLE);
        findViewById(R.id.plan_detaile_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audit();
            }
        });
        findViewById(R.id.plan_detaile_attention).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (plan != null) {
                    ConcernsManager.getInstance().requestAttention(plan.type, plan.pk_planreport);
                }
            }
        });
    }

    private void audit() {
        if (plan == null) {
            return;
        }
        // -1 means no satisfaction button is checked.
        int checked = ((RadioGroup) findViewById(R.id.plan_detaile_satisfaction)).getCheckedRadioButtonId();
        if (checked == -1) {
            CommonToast.getInstance("请选择满意度").show();
            return;
        }
        // The label of the checked button is sent as the satisfaction, so the labels in the layout
        // are the values sent.
        String satisfaction = ((RadioButton) findViewById(checked)).getText().toString();
        String memo = ((EditText) findViewById(R.id.plan_detaile_memo)).getText().toString().trim();
        // If an earlier audit result exists, its pk_planrecord is passed so that record is
        // updated. Before any result arrives, or when the result has no record, null is sent.
        ConcernsManager.getInstance().requestAppraise(satisfaction, memo,
                appraise == null ? null : appraise.pk_planrecord, plan.pk_planreport);
    }

    @Override
    protected Observable plans() {
        return AuditeFragmentManager.getInstance();
    }

    @Override
    protected void queryPlans(int page) {
        // Passes an empty last value where the 待我审核 tab of WorkPlanActivity passes "0".
        AuditeFragmentManager.getInstance().getMyWork(page, type, "1", "");
    }

    /** After an audit the plan and its result are read again. */
    @Override
    protected void onMessage(String message) {
        if ("评价成功".equals(message)) {
            reload();
        }
    }
}
