/*
 * Keeps all of RenovationRectifyAdapter's row binding and then adds the bill state text, so its
 * layout is expected to carry billState_tv.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean

class RenovationExistingRectifyAdapter(layoutResId: Int) :
    RenovationRectifyAdapter(layoutResId) {

    override fun convert(helper: BaseViewHolder, item: RenovationRectifyBean) {
        super.convert(helper, item)
        helper.setText(R.id.billState_tv, item.billState)
    }
}
