/*
 * Binds each paid fee line to a row with its name, real amount with the yuan sign, end date and
 * cost period.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.PaymentCostBean;

import java.util.List;

public class PaymentDetailCostAdapter extends BaseQuickAdapter<PaymentCostBean, BaseViewHolder> {
    public PaymentDetailCostAdapter(int layoutResId, List<PaymentCostBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentCostBean bean) {
        helper.setText(R.id.tv_cost_item,bean.getFeename());
        helper.setText(R.id.tv_money,bean.getRealamount()+"元");
        helper.setText(R.id.tv_dead_date,bean.getReceiptenddate());
        // The dates are joined without an emptiness check; a null date is joined as the text
        // "null".
        helper.setText(R.id.tv_cost_date,bean.getCoststartdate()+"至"+bean.getCostenddate());
    }
}
