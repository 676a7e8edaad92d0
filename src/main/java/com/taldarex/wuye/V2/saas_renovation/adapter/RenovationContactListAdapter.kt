/*
 * Binds one inspector per row: the name, a phone view registered as a child click, and a check box
 * mirroring the bean.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPersonBean

class RenovationContactListAdapter(layout: Int) : BaseQuickAdapter<RenovationInspectionPersonBean, BaseViewHolder>(layout){
    override fun convert(helper: BaseViewHolder, item: RenovationInspectionPersonBean) {
        helper.setText(R.id.contact_name_tv, item.inspectorName)
        helper.addOnClickListener(R.id.contact_phone_tv)
        // The box is reset from item.checked on every bind, so a toggle that is not written back
        // to the bean is lost when the row is rebound.
        helper.setChecked(R.id.select_check_box, item.checked)
    }
}
