/*
 * Binds each visit of one vehicle to a row of the given layout, showing the visit's start time,
 * visitor count and memo. The layout must contain the three TextView ids used in convert.
 */
package com.taldarex.wuye.V2.recordCar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 一辆车的来访记录：来访时间、人数、说明
 */
public class RecordCarDetailAdapter extends BaseQuickAdapter<RecordCar, BaseViewHolder> {

    /**
     * The list passed in is the data the adapter draws from.
     */
    public RecordCarDetailAdapter(int layoutResId, List<RecordCar> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordCar item) {
        // num is text, so the count is shown as received, with no unit added.
        helper.setText(R.id.tv_visit_start_time, item.getStartdatetime())
                .setText(R.id.tv_visitor_num, item.getNum())
                .setText(R.id.tv_description, item.getMemo());
    }
}
