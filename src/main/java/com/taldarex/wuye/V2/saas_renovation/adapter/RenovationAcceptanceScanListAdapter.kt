/*
 * Shows the same acceptance bean as a scan-result row: code, house code, construction name and
 * limitedDate, the last placed in the end-time view. No child click is registered, so only
 * whole-row clicks reach the host.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean

class RenovationAcceptanceScanListAdapter(layoutResId: Int) :
    BaseQuickAdapter<RenovationAcceptanceBean, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: RenovationAcceptanceBean) {
        helper.itemView.findViewById<TextView>(R.id.order_code_num).text = item.code
        helper.itemView.findViewById<TextView>(R.id.tv_bills_end_time).text = item.limitedDate
        helper.itemView.findViewById<TextView>(R.id.tv_bills_house_name).text = item.houseCode
        helper.itemView.findViewById<TextView>(R.id.tv_bills_unit_name).text =
            item.constructionName
    }
}
