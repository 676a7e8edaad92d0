/*
 * Each plan in the list is bound to one row: BaseQuickAdapter inflates layoutResId for the row and
 * calls convert with its holder and the plan.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanBean;

import java.util.List;

/**
 * A row of the contingency plan list: the plan's name, type and date.
 */
public class ContingencyPlanAdapter extends BaseQuickAdapter<ContingencyPlanBean.DetailsBean, BaseViewHolder> {
    public ContingencyPlanAdapter(int layoutResId, List<ContingencyPlanBean.DetailsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ContingencyPlanBean.DetailsBean item) {
        helper.setText(R.id.plan_name_tv, item.getPlan_name());
        helper.setText(R.id.type_name_tv, item.getType_name());
        helper.setText(R.id.plan_time_tv, item.getCreationtime());
    }
}
