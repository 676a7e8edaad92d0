/*
 * Binds each audit record to one row: auditor and result share a text view, while the opinion and
 * the time each fill their own.
 */
package com.taldarex.wuye.V2.enter_exit.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.enter_exit.bean.AuditResultBean;

/**
 * The audits of a bill: who, the result, the opinion and when.
 */
public class AuditorAdapter extends BaseQuickAdapter<AuditResultBean, BaseViewHolder> {
    public AuditorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditResultBean item) {
        // The two spaces separate auditor from result; a null getter value is printed as "null" by
        // string concatenation.
        helper.setText(R.id.tv_auditor, item.getAuditor() + "  " + item.getResult());
        helper.setText(R.id.tv_audit_opinion, item.getOpinion());
        helper.setText(R.id.tv_audit_time, item.getAudittime());
    }
}
