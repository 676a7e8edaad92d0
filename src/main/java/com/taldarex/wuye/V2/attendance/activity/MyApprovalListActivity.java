package com.taldarex.wuye.V2.attendance.activity;

import android.support.v4.widget.SwipeRefreshLayout;

import com.taldarex.wuye.Interface.TabSelectListener;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.TabUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import java.util.Arrays;
import java.util.List;

/**
 * 请假审批: the applications waiting for the user's approval (待审批) or already decided by the user (已审批).
 * A waiting one opens for approval, a decided one its detail.
 */
public class MyApprovalListActivity extends ApplyRecordActivity {

    MagicIndicator magic_indicator;
    SwipeRefreshLayout mSwipeRefreshLayout;

    private final List<String> states = Arrays.asList("待审批", "已审批");
    private String state = states.get(0);

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_approval_list;
    }

    @Override
    public void initView() {
        swipeRefreshLayout = mSwipeRefreshLayout;
        super.initView();
        TabUtils.initBlueTab(this, states, magic_indicator, new TabSelectListener() {
            @Override
            public void tabSelect(int tabPosition) {
                state = states.get(tabPosition);
                onRefresh();
            }
        });
    }

    @Override
    protected boolean mine() {
        return false;
    }

    @Override
    public void onRefresh() {
        manager.queryApplyList("approve", state, "");
    }
}
