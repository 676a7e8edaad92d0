/*
 * Fills one row per contingency-plan group entry, copying the entry's obligation, name, phone and
 * memo into four text views of the row layout given to the constructor. There is no click handling
 * and no state; each row mirrors its bean.
 */
package com.taldarex.wuye.V2.ehs.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.ehs.bean.ContingencyPlanDetailBean;

import java.util.List;

public class ContingencyGroupAdapter extends BaseQuickAdapter<ContingencyPlanDetailBean.DatasBean.GroupDataBean, BaseViewHolder> {
    public ContingencyGroupAdapter(int layoutResId, List<ContingencyPlanDetailBean.DatasBean.GroupDataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContingencyPlanDetailBean.DatasBean.GroupDataBean contingencyGroupBean) {
        // The layout passed at construction must contain all four view ids used here.
        baseViewHolder.setText(R.id.responsibility_tv,contingencyGroupBean.getObligation());
        // This id comes from com.xinyuan.wuye.R, while the other three come from
        // com.taldarex.wuye.R.
        baseViewHolder.setText(com.xinyuan.wuye.R.id.name_tv,contingencyGroupBean.getName());
        baseViewHolder.setText(R.id.phone_tv,contingencyGroupBean.getPhone());
        baseViewHolder.setText(R.id.remark_tv,contingencyGroupBean.getMemo());
    }
}
