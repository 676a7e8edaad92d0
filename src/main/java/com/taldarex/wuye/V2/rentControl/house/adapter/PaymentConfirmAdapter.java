/*
 * Shows the chosen fee items for confirmation: name, amount with the yuan sign, end date, and the
 * cost period when both of its dates are present.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.rentControl.house.bean.HouseNoPayBean;

import java.util.List;

public class PaymentConfirmAdapter extends BaseQuickAdapter<HouseNoPayBean, BaseViewHolder> {
    public PaymentConfirmAdapter(int layoutResId, List<HouseNoPayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseNoPayBean bean) {
        helper.setText(R.id.tv_cost_item, bean.feeName);
        helper.setText(R.id.tv_money, bean.uncollectedAmount + "元");
        helper.setText(R.id.tv_dead_date, bean.receiptEndDate);
        // If either date of the cost period is empty, the period is left blank instead of showing
        // half a range.
        if (!TextUtils.isEmpty(bean.costStartDate) && !TextUtils.isEmpty(bean.costEndDate)) {
            helper.setText(R.id.tv_cost_date, bean.costStartDate + "至" + bean.costEndDate);
        } else {
            helper.setText(R.id.tv_cost_date, "");
        }
    }
}
