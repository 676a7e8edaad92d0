package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.EnterItemBean;

/**
 * A row of the bill lists: shop, project, the entry (setPath true) or exit day and, in the audit lists
 * (setIsAudit true) or the user's own, the bill's state.
 */
public class EnterExitAdapter extends BaseQuickAdapter<EnterItemBean, BaseViewHolder> {
    private boolean isAudit;
    private boolean isEnter;

    public EnterExitAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setIsAudit(boolean isAudit) {
        this.isAudit = isAudit;
    }

    public void setPath(boolean isEnter) {
        this.isEnter = isEnter;
    }

    @Override
    protected void convert(BaseViewHolder helper, EnterItemBean item) {
        helper.setText(R.id.tv_bill_client, item.getClientname());
        helper.setText(R.id.tv_bill_project, item.getProjectname());
        helper.setText(R.id.tv_bill_date, (isEnter ? "进场日期：" : "退场日期：") + item.getBilldate());
        helper.setText(R.id.tv_bill_state, (isAudit ? "审核：" : "状态：") + item.getBillstate());
    }
}
