package com.taldarex.wuye.V2.works.weekplan.activity;

import android.widget.TextView;

import com.taldarex.wuye.Base.BaseActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.weekplan.bean.AppraiseResultOutBean;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkBean;
import com.taldarex.wuye.V2.works.weekplan.bean.WorkItem;
import com.taldarex.wuye.V2.works.weekplan.manager.ConcernsManager;
import com.taldarex.wuye.widget.CommonToast;

import java.util.Observable;
import java.util.Observer;

/**
 * A plan's detail, from the plan named by the extra "work_item" (WorkItem.pk_planreport) and "type": the plan is
 * looked up page by page in the list the subclass queries, then its audit result is fetched (queryplanrecordbypj).
 */
public abstract class PlanDetaileActivity extends BaseActivity implements Observer {
    private static final int PAGE_SIZE = 10;
    protected WorkItem workItem;
    protected String type;
    protected WorkBean.Plan plan;
    protected AppraiseResultOutBean appraise;
    private int page;

    @Override
    public int getLayoutId() {
        return R.layout.activity_plan_detaile;
    }

    @Override
    public void initView() {
        workItem = (WorkItem) getIntent().getSerializableExtra("work_item");
        type = getIntent().getStringExtra("type");
    }

    /** The list of plans this screen's plan is in: the manager and its query of a page. */
    protected abstract Observable plans();

    protected abstract void queryPlans(int page);

    /** Observers only while in front: the list screen behind uses the same managers. */
    @Override
    protected void onResume() {
        super.onResume();
        if (workItem == null) {
            CommonToast.getInstance("计划不存在").show();
            finish();
            return;
        }
        plans().addObserver(this);
        ConcernsManager.getInstance().addObserver(this);
        reload();
    }

    protected void reload() {
        page = 1;
        queryPlans(page);
    }

    @Override
    protected void onPause() {
        super.onPause();
        plans().deleteObserver(this);
        ConcernsManager.getInstance().deleteObserver(this);
    }

    private void text(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof WorkBean) {
            WorkBean bean = (WorkBean) arg;
            for (WorkBean.Plan p : bean.list) {
                if (p.pk_planreport.equals(workItem.pk_planreport)) {
                    showPlan(p);
                    return;
                }
            }
            if (bean.list.size() == PAGE_SIZE) {
                queryPlans(++page);
            } else {
                CommonToast.getInstance("计划不存在").show();
            }
        } else if (arg instanceof AppraiseResultOutBean) {
            appraise = (AppraiseResultOutBean) arg;
            text(R.id.plan_detaile_appraise, appraise.pk_planrecord == null ? "尚未审核"
                    : appraise.evaluatesatisfaction + " · " + appraise.evaluatememo + "\n" + appraise.evaluatename + " " + appraise.evaluatetime);
        } else if (arg instanceof String) {
            CommonToast.getInstance((String) arg).show();
            onMessage((String) arg);
        }
    }

    private void showPlan(WorkBean.Plan p) {
        plan = p;
        text(R.id.plan_detaile_person, p.username);
        text(R.id.plan_detaile_period, ("1".equals(p.type) ? "周计划 " : "日报 ") + p.startdate + " 至 " + p.enddate);
        text(R.id.plan_detaile_state, "1".equals(p.isaudit) ? "已审核" : "待审核");
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < p.details.size(); i++) {
            lines.append(i == 0 ? "" : "\n").append(i + 1).append(". ").append(p.details.get(i).content);
        }
        text(R.id.plan_detaile_content, lines.toString());
        ConcernsManager.getInstance().requestAppraiseResult(p.pk_planreport);
    }

    /** A message of the managers, after it is shown. */
    protected void onMessage(String message) {
    }
}
