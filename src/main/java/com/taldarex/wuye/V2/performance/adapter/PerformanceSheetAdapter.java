package com.taldarex.wuye.V2.performance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;

/**
 * One row per sheet: its staff member and title, its state and the grades given so far; in the review list, one
 * row per month (no state): its title with the sheets waiting and done.
 */
public class PerformanceSheetAdapter extends BaseQuickAdapter<PerformanceBean, BaseViewHolder> {
    public PerformanceSheetAdapter() {
        super(R.layout.item_performance_sheet);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceBean item) {
        if (item.getState() == null) {
            helper.setText(R.id.performance_title_tv, item.getTitle());
            helper.setText(R.id.performance_state_tv, "待评分 " + item.getWaiting() + " 人，已评分 " + item.getDone() + " 人");
        } else {
            helper.setText(R.id.performance_title_tv, item.getUserName() + " " + item.getTitle());
            helper.setText(R.id.performance_state_tv, item.getState() + "  自评 " + item.getSelfGrade() + "  领导评 " + item.getLeadGrade());
        }
    }
}
