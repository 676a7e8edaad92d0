/*
 * Renders approval history rows with BaseQuickAdapter. convert fills three texts per
 * HistoryApproveData: the confirm result, the approver name after a fixed "审核人：" label, and the
 * confirm time after a "审核时间：" label.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.bean.HistoryApproveData;

import java.util.List;

public class QualityAgencyHistoryAdapter extends BaseQuickAdapter<HistoryApproveData, BaseViewHolder> {

    public QualityAgencyHistoryAdapter(int layoutResId, List<HistoryApproveData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryApproveData item) {
        holder.setText(R.id.quality_state, item.confirmresultstr);

        // String concatenation turns a null name into the text "null" after the label. The same
        // holds for the time below.
        holder.setText(R.id.quality_checkname, "审核人：" + item.approvename);

        holder.setText(R.id.quality_check_date, "审核时间：" + item.confirmtime);
    }
}
