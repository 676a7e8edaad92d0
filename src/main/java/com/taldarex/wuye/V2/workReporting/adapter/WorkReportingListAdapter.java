/*
 * Fills one row of the work report list per WorkReportListBean: a title from the staff name, the
 * submit and start times, content, position and state. The end-time row is shown only when the
 * report has an end time.
 */
package com.taldarex.wuye.V2.workReporting.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.workReporting.bean.WorkReportListBean;
import com.xinyuan.wuye.R;

public class WorkReportingListAdapter extends BaseQuickAdapter<WorkReportListBean, BaseViewHolder> {
    public WorkReportingListAdapter(int layoutResId) {
        super(layoutResId);
    }


    @Override
    protected void convert(BaseViewHolder helper, WorkReportListBean item) {
        // String concatenation turns a null staff name into the text null before the fixed suffix.
        helper.setText(R.id.title_tv, item.getStaffname() + "的工作上报");
        helper.setText(com.taldarex.wuye.R.id.submit_time_tv, item.getSubmittime());
        helper.setText(com.taldarex.wuye.R.id.begin_time_tv, item.getWorkstarttime());

        LinearLayout end_time_layout = helper.getView(com.taldarex.wuye.R.id.end_time_layout);
        String end_time = item.getWorkendtime();
        // Rows are recycled, so visibility is set in both branches; a null or empty end time hides
        // the whole row.
        if (TextUtils.isEmpty(end_time)) {
            end_time_layout.setVisibility(View.GONE);
        } else {
            end_time_layout.setVisibility(View.VISIBLE);
            helper.setText(R.id.end_time_tv, end_time);
        }

        helper.setText(com.taldarex.wuye.R.id.work_content_tv, item.getWorkcontent());
        helper.setText(com.taldarex.wuye.R.id.location_tv, item.getWorkposition());
        helper.setText(com.taldarex.wuye.R.id.state_tv, item.getBillstate());
    }
}
