/*
 * Binds each LeaveTypeBean to an item_leave_type row: the name, and a remaining-days text built in
 * convert.
 */
package com.taldarex.wuye.V2.attendance.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.bean.LeaveTypeBean;

/**
 * One row per leave type, with the days left where the company counts them.
 */
public class LeaveTypeAdapter extends BaseQuickAdapter<LeaveTypeBean, BaseViewHolder> {
    public LeaveTypeAdapter() {
        super(R.layout.item_leave_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveTypeBean item) {
        helper.setText(R.id.leave_name_tv, item.getName());
        // A null or empty remain leaves the text blank instead of showing 剩余null天. A remain of "5"
        // shows 剩余5天.
        helper.setText(R.id.leave_remain_tv, TextUtils.isEmpty(item.getRemain()) ? "" : "剩余" + item.getRemain() + "天");
    }
}
