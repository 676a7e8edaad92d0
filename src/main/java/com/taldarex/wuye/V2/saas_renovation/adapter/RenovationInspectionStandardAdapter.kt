/*
 * Binds a standard row with its content, requirement and a pass/fail label taken from `result`.
 * The result area becomes a child click target only while `scan` is true.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionStandardBean

class RenovationInspectionStandardAdapter(layout: Int) :
    BaseQuickAdapter<RenovationInspectionStandardBean, BaseViewHolder>(layout) {

    var scan: Boolean = false

    override fun convert(helper: BaseViewHolder, item: RenovationInspectionStandardBean) {
        helper.setText(R.id.content_tv, item.concentName)
        helper.setText(R.id.require_tv, item.requirement)
        helper.setText(R.id.result_tv, if (item.result) "通过" else "不通过")
        // When `scan` is false, taps on result_layout reach no item-child click handler.
        if (scan) helper.addOnClickListener(R.id.result_layout)
    }

}
