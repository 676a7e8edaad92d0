/*
 * Binds each CheckBean in a flat list to one row, copying its checked flag into the checkbox and
 * its name into the text view.
 */
package com.taldarex.wuye.V2.works.TreeDataView.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.works.TreeDataView.bean.CheckBean;
import com.xinyuan.wuye.R;

import java.util.List;

/**
 * 选择同级多选adapter
 */
public class MultiCheckAdapter extends BaseQuickAdapter<CheckBean, BaseViewHolder> {
	public MultiCheckAdapter(int layoutResId, @Nullable List<CheckBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(BaseViewHolder helper, CheckBean item) {
		// The checkbox id comes from the com.xinyuan.wuye R class, while the text id comes from
		// com.taldarex.wuye R.
		helper.setChecked(R.id.check_box,item.isTreeNodeChecked());//状态
		helper.setText(com.taldarex.wuye.R.id.content_tv,item.getTreeNodeName());//名称
	}
}
