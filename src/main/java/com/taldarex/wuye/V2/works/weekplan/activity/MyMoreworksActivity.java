package com.taldarex.wuye.V2.works.weekplan.activity;

import com.taldarex.wuye.V2.works.weekplan.manager.AllFragmentManager;

import java.util.Observable;

/**
 * A plan of mine (push 8, or a row of 我的计划): its lines and the audit it got.
 */
public class MyMoreworksActivity extends PlanDetaileActivity {

    @Override
    protected Observable plans() {
        return AllFragmentManager.getInstance();
    }

    @Override
    protected void queryPlans(int page) {
        AllFragmentManager.getInstance().getMyWork(page, type, "0", "");
    }
}
