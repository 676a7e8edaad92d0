/*
 * Binds each paid bill to a row showing its project name, gathering code, bill date and amount,
 * with a status text that is the same fixed paid label for every row.
 */
package com.taldarex.wuye.V2.rentControl.house.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.rentControl.house.bean.HousePayBean;
import com.xinyuan.wuye.R;

import java.util.List;

public class HouseHavePayAdapter extends BaseQuickAdapter<HousePayBean, BaseViewHolder> {

    public HouseHavePayAdapter(int layoutResId, List<HousePayBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HousePayBean bean) {
        helper.setText(R.id.project_name_tv, bean.getProjectname());
        helper.setText(com.taldarex.wuye.R.id.gathering_code_tv, bean.getGathering_code());
        helper.setText(com.taldarex.wuye.R.id.tv_date,bean.getBill_date());
        helper.setText(com.taldarex.wuye.R.id.tv_money,bean.getGathering_amount());
        // The status is not read from the bean; every item in this list is shown as paid.
        helper.setText(com.taldarex.wuye.R.id.tv_state,"已支付");
    }

}
