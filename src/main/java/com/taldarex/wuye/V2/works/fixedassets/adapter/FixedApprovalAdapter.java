/*
 * Binds each approval record into one list row, copying its apply date, apply type name and state
 * into three text views.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedOperationBean;

import java.util.List;

public class FixedApprovalAdapter extends BaseQuickAdapter<FixedOperationBean, BaseViewHolder> {


    public FixedApprovalAdapter(int layoutId, List<FixedOperationBean> data) {
        super(layoutId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FixedOperationBean item) {
        // Field values go to setText as they are, with no formatting or null handling here.
        helper.setText(R.id.tv_date,item.applydate);
        helper.setText(R.id.tv_type,item.applytypename);
        helper.setText(R.id.tv_state,item.state);
    }
}
