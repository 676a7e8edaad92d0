/*
 * Binds abnormal inspection events into rows, copying job name, task bill name, type, planned
 * start and end times and event name into their text views. The top spacer view is hidden for the
 * row at layout position 0 and shown for every other row, so only the first card sits without a
 * gap above it.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionAbnormalBean;

import java.util.List;

public class NewInspectionAbnormalEventAdapter extends BaseQuickAdapter<NewInspectionAbnormalBean, BaseViewHolder> {
    public NewInspectionAbnormalEventAdapter(int layoutResId, List<NewInspectionAbnormalBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewInspectionAbnormalBean item) {
        // Visibility is set in both branches because a recycled holder keeps whatever state the
        // previous row left on it.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.new_inspection_abnormal_top_view).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.new_inspection_abnormal_top_view).setVisibility(View.VISIBLE);
        }
        helper.setText(R.id.new_inspection_abnormal_event_name, item.std_job_name);
        helper.setText(R.id.new_inspection_abnormal_event_line_name, item.taskbilll_name);
        helper.setText(R.id.new_inspection_abnormal_event_type, item.type);
        helper.setText(R.id.new_inspection_abnormal_event_star_time, item.planstarttime);
        helper.setText(R.id.new_inspection_abnormal_event_end_time, item.planendtime);
        helper.setText(R.id.new_inspection_abnormal_event_memo, item.eventsname);
    }
}
