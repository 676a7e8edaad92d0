/*
 * Binds each MyLeaveApprovalBean to an item_apply_record row. BaseQuickAdapter calls convert once
 * for each bound position.
 */
package com.taldarex.wuye.V2.attendance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.bean.MyLeaveApprovalBean;

/**
 * One row per attendance application: its type, applicant, time and state.
 */
public class ApplyRecordAdapter extends BaseQuickAdapter<MyLeaveApprovalBean, BaseViewHolder> {
    public ApplyRecordAdapter() {
        super(R.layout.item_apply_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyLeaveApprovalBean item) {
        // Joins the applicant's username and the business type with 的. Every item must carry an
        // originator, because its username is read without a check.
        helper.setText(R.id.apply_type_tv, item.getOriginator().getUsername() + "的" + item.getBusinessType());
        helper.setText(R.id.apply_time_tv, item.getCreateTime());
        helper.setText(R.id.apply_state_tv, item.getState());
    }
}
