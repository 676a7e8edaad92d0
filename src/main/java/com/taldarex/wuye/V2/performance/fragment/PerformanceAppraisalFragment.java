/*
 * Lists the user's own sheets under a five-state filter. The tab strip and the pull gesture both
 * lead to onRefresh, which asks for role "mine" with no month and the chosen state. Opening a row
 * uses startActivityForResult, so a step that closes the sheet screen with RESULT_OK triggers a
 * reload.
 */
package com.taldarex.wuye.V2.performance.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.activity.PerformanceSheetActivity;
import com.taldarex.wuye.V2.performance.adapter.StateTabAdapter;

import java.util.Arrays;

/**
 * 我的考核: the user's own sheets of the state chosen above them (全部 for all); one opens where the user acts on it,
 * and the list is read again when a step was taken there.
 */
public class PerformanceAppraisalFragment extends PerformanceListFragment {

    RecyclerView title_list;
    RecyclerView performance_list;
    SwipeRefreshLayout swipeRefreshLayout;

    private final StateTabAdapter states = new StateTabAdapter(Arrays.asList("全部", "待自评", "待确认", "待签字", "已完成"));

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_performance_appraisal;
    }

    @Override
    protected void initView() {
        states.attach(title_list, new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        });
        setUp(performance_list, swipeRefreshLayout, new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // false marks the owner side: 待自评 opens evaluation, 待确认 confirmation, and any
                // other state the sign screen; the request code is not checked on return.
                startActivityForResult(PerformanceSheetActivity.intent(getActivity(), sheets.getData().get(position), false), 1);
            }
        });
    }

    @Override
    public void onRefresh() {
        String state = states.getSelected();
        // For example, 待确认 is sent as it is, while 全部 becomes an empty string, which the manager
        // treats as all states.
        manager.queryList("mine", "", "全部".equals(state) ? "" : state);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a completed step reloads; backing out returns without RESULT_OK and keeps the
        // current rows.
        if (resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }
}
