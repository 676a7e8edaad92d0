/*
 * Shows a read-only list of fee rows for confirmation, filling each row with the project name,
 * start and end time, and the amount rounded by RoundUtil with the yuan suffix.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.RoundUtil
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeBean

class FeesConfirmAdapter:BaseQuickAdapter<FeeBean, BaseViewHolder>(R.layout.item_fees_confirm_layout) {

    override fun convert(helper: BaseViewHolder, item: FeeBean) {
        helper.setText(com.xinyuan.wuye.R.id.project_name_tv,item.projectName)
                .setText(com.xinyuan.wuye.R.id.start_time_tv,item.startTime)
                .setText(com.xinyuan.wuye.R.id.end_time_tv,item.endTime)
                .setText(R.id.money_tv,"${RoundUtil.round(item.money.toDouble())}元")
    }
}
