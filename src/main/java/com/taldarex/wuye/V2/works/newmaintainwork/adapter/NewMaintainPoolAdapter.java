/*
 * Fills one row of the maintenance pool list from a bill, writing the bill's fields into the row's
 * text views and hiding the parts of the row that apply only to the task list.
 */
package com.taldarex.wuye.V2.works.newmaintainwork.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.newmaintainwork.bean.MaintainWorkDetail;

import java.util.List;

/**
 * Bills of the maintenance pool: name, project, type, description, dates and the number of equipment.
 */
public class NewMaintainPoolAdapter extends BaseQuickAdapter<MaintainWorkDetail, BaseViewHolder> {

    public NewMaintainPoolAdapter(int layoutResId, List<MaintainWorkDetail> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaintainWorkDetail item) {
        // The equipment count is an int and needs String.valueOf, because BaseViewHolder also has
        // a setText that takes an int as a string resource id. The end date is prefixed with 至 so
        // that the two dates read as a range.
        helper.setText(R.id.maintain_name, item.getStd_job_name())
                .setText(R.id.maintain_project_name, item.getProject_name())
                .setText(R.id.maintain_type, item.getStdjobtype())
                .setText(R.id.maintain_task_description, item.getMemo())
                .setText(R.id.maintain_start_date, item.getPlanstartdate())
                .setText(R.id.maintain_end_date, "至" + item.getPlanenddate())
                .setText(R.id.maintain_sum_name, "设备数")
                .setText(R.id.maintain_sum, String.valueOf(item.getNorobequinumbebr()))
                .setText(R.id.maintain_current_state, item.getBillstate());
        // a pool bill has no one to answer or to call yet
        helper.getView(R.id.maintain_current_btn).setVisibility(View.GONE);
        // The task list's adapter uses the same maintain_pool_item layout, so these views are
        // hidden on every bind instead of being left to the layout defaults.
        helper.getView(R.id.new_maintain_equip_people).setVisibility(View.GONE);
        helper.getView(R.id.maintain_norob_sum).setVisibility(View.GONE);
        helper.getView(R.id.maintain_norob_sum_name).setVisibility(View.GONE);
    }
}
