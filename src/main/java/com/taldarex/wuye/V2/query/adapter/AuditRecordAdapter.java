/*
 * Binds each AuditRecordBean in a quick-adapter list to one row. It copies nine of the bean's text
 * fields into fixed TextViews of the row layout given to the constructor. The adapter holds no
 * state of its own.
 */
package com.taldarex.wuye.V2.query.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.query.bean.AuditRecordBean;
import com.xinyuan.wuye.R;

/**
 * @ClassName AuditRecordAdapter
 * @Description :  查询-审批记录adapter
 */
public class AuditRecordAdapter extends BaseQuickAdapter<AuditRecordBean, BaseViewHolder> {

    /**
     * The layout id given here must contain every view id that convert sets. No initial data is
     * passed, so rows appear only once data is added through the base adapter.
     */
    public AuditRecordAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuditRecordBean item) {
        helper.setText(R.id.type_tv, item.getApproval_type());
        helper.setText(com.taldarex.wuye.R.id.result_tv, item.getApproval_state());
        helper.setText(com.taldarex.wuye.R.id.applicant_tv, item.getSponsor());
        helper.setText(com.taldarex.wuye.R.id.reason_tv, item.getMemo());
        helper.setText(R.id.time_tv, item.getStart_time());
        helper.setText(com.taldarex.wuye.R.id.auditor_tv, item.getAuditor());
        helper.setText(com.taldarex.wuye.R.id.auditdate_tv, item.getAuditdate());
        helper.setText(com.taldarex.wuye.R.id.opinions_tv, item.getOpinions());
        helper.setText(com.taldarex.wuye.R.id.pointname_tv, item.getPointname());
    }

}
