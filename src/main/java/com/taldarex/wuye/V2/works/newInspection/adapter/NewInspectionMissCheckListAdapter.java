/*
 * Binds missed-inspection entries into rows, showing approval type, task bill name, type, planned
 * start and end times and approval state. As in the abnormal event list, the top spacer is hidden
 * only for the row at layout position 0.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionMissListBean;

import java.util.List;

public class NewInspectionMissCheckListAdapter extends BaseQuickAdapter<NewInspectionMissListBean, BaseViewHolder> {
    public NewInspectionMissCheckListAdapter(int layoutResId, List<NewInspectionMissListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionMissListBean item) {
        // Both branches set visibility, so a recycled holder never carries the first row's hidden
        // spacer into a later row.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.new_inspection_miss_top_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.new_inspection_miss_top_view).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.new_inspection_pool_taskbilll_name, item.approval_type);
        helper.setText(R.id.new_inspection_pool_std_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_pool_type, item.type);
        helper.setText(R.id.new_inspection_pool_planstarttime, item.planstarttime);
        helper.setText(R.id.new_inspection_pool_planendtime, item.planendtime);
        helper.setText(R.id.new_inspection_status, item.approval_state);
    }
}
