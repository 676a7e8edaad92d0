/*
 * Binds each offline work-order detail item into one list row through the quick-adapter base. It
 * copies the code, service type, bill type, task category, content, address and business date
 * straight into their text views. It shows the urgency label only for a non-empty emergency state
 * other than "日常".
 */
package com.taldarex.wuye.V2.works.workorders.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.WorkOrderDetailItem;

/**
 * 离线工单adapter
 */

public class OfflineWorkOrderAdapter extends BaseQuickAdapter<WorkOrderDetailItem, BaseViewHolder> {
    public OfflineWorkOrderAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder holder, WorkOrderDetailItem helper) {
        holder.setText(R.id.taldarex_work_orders_item_code, helper.getBillcode());
        holder.setText(R.id.taldarex_work_orders_item_urgent, helper.getServetype());
        holder.setText(R.id.taldarex_work_orders_item_bill_type, helper.getBilltype());
        holder.setText(R.id.taldarex_work_orders_item_taskcategory, helper.getTaskcategory());
        holder.setText(R.id.taldarex_work_orders_item_billcontent, helper.getBillcontent());
        holder.setText(R.id.taldarex_work_orders_item_address, helper.getAddress());
        holder.setText(R.id.taldarex_work_orders_item_time, helper.getBusidate());
        TextView tvEm = holder.getView(R.id.taldarex_work_orders_item_emstate);
        String emstate = helper.getEmstate();
        // Null, "" and "日常" all hide the label. INVISIBLE is used rather than GONE, so the label
        // keeps its space and rows with and without it line up the same.
        if ("日常".equals(emstate) || TextUtils.isEmpty(emstate)) {  //日常显示为空 或者无内容 则隐藏紧急文字
            tvEm.setVisibility(View.INVISIBLE);
        } else if (!TextUtils.isEmpty(emstate)) {    //  有内容的情况 显示隐藏内容
            tvEm.setVisibility(View.VISIBLE);
        }
    }
}
