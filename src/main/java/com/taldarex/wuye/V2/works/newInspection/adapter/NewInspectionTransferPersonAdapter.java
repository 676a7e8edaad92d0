/*
 * Binds transfer entries to rows showing a person's name and the transfer result, and dials the
 * entry's phone when the phone icon is tapped. The result text is coloured by status before it is
 * shown.
 */
package com.taldarex.wuye.V2.works.newInspection.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.Utils;
import com.taldarex.wuye.V2.works.newInspection.bean.NewInspectionTransferBean;

import java.util.List;

public class NewInspectionTransferPersonAdapter extends BaseQuickAdapter<NewInspectionTransferBean, BaseViewHolder> {

    public NewInspectionTransferPersonAdapter(int layoutResId, List<NewInspectionTransferBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NewInspectionTransferBean item) {
        helper.setText(R.id.new_inspection_transfer_name, item.name);
        String result = item.result;
        // Only the exact string "待处理" gets the unfinished colour; any other result, null included,
        // gets the finished colour. Both branches set a colour, so a recycled row never keeps the
        // old one.
        if("待处理".equals(result)){//未改变状态
            helper.setTextColor(R.id.new_inspection_transfer_status, mContext.getResources().getColor(R.color.inspection_transfer_unfinish));
        }else {//已经改变状态
            helper.setTextColor(R.id.new_inspection_transfer_status, mContext.getResources().getColor(R.color.inspection_transfer_finish));
        }
        helper.setText(R.id.new_inspection_transfer_status , result);
        helper.getView(R.id.new_inspection_transfer_iphone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.makeingCall(mContext, item.phone);
            }
        });
    }
}
