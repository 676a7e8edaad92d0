/*
 * Binds each PunchDataBean to an item_punch_data row, turning the signtype code into a label.
 */
package com.taldarex.wuye.V2.attendance.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.attendance.bean.PunchDataBean;

/**
 * One row per clock-in: its time, 上班/下班 and where it was made.
 */
public class PunchDataAdapter extends BaseQuickAdapter<PunchDataBean, BaseViewHolder> {
    public PunchDataAdapter() {
        super(R.layout.item_punch_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PunchDataBean item) {
        helper.setText(R.id.punch_time_tv, item.getTime());
        // Only signtype "1" reads 上班打卡. "2", null or any other value falls to 下班打卡. The constant
        // comes first, so a null signtype causes no exception.
        helper.setText(R.id.punch_type_tv, "1".equals(item.getSigntype()) ? "上班打卡" : "下班打卡");
        helper.setText(R.id.punch_address_tv, item.getAddress());
    }
}
