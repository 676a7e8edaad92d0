/*
 * Renders one check item per row, showing its project name, its severity label and the problem
 * text exactly as the bean returns them.
 */
package com.taldarex.wuye.HouseInspect.Adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.HouseInspect.Bean.RoomLocationDetailBean;
import com.taldarex.wuye.R;

import java.util.List;

public class HouseProblemDetailAdapter extends BaseQuickAdapter<RoomLocationDetailBean, BaseViewHolder> {
    public HouseProblemDetailAdapter(int layoutResId, List<RoomLocationDetailBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RoomLocationDetailBean item) {
        helper.setText(R.id.tv_type_name,item.getCheckProjectName());
        helper.setText(R.id.tv_degree_name,item.getSeverity());
        helper.setText(R.id.tv_content,item.getProblem());
    }
}
