package com.taldarex.wuye.V2.performance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.performance.bean.PerformanceBean;

/**
 * One row per assessed item: its name, standard, full score and the self and the leader's scores.
 */
public class PerformanceItemAdapter extends BaseQuickAdapter<PerformanceBean.Item, BaseViewHolder> {
    public PerformanceItemAdapter() {
        super(R.layout.item_performance_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PerformanceBean.Item item) {
        helper.setText(R.id.item_name_tv, item.getName() + "（满分" + item.getScore() + "）");
        helper.setText(R.id.item_standard_tv, item.getStandard());
        helper.setText(R.id.item_score_tv, "自评 " + item.getSelfScore() + "  领导评 " + item.getLeadScore());
    }
}
