/*
 * Binds each past visit from a VisitorDetailInfo to one row of the given layout, showing when it
 * happened and which camera captured it.
 */
package com.taldarex.wuye.V2.visitor;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.visitor.bean.VisitorDetailInfo;

import java.util.List;

/**
 * 访客的历次到访：时间与摄像头
 */
public class VisitorDetailListAdapter extends BaseQuickAdapter<VisitorDetailInfo.DataBean, BaseViewHolder> {

    public VisitorDetailListAdapter(int layoutResId, List<VisitorDetailInfo.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorDetailInfo.DataBean item) {
        // time and devicename are shown as received; neither is formatted.
        helper.setText(R.id.tv_visit_time, item.time)
                .setText(R.id.tv_visit_device, item.devicename);
    }
}
