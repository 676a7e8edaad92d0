/*
 * Shows each selected PsnBean as a row with its name and a delete button.
 */
package com.taldarex.wuye.V2.person_position_v2.adpater

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.person_position.bean.PsnBean

/**
 * Describe: 展示选中的人和删除图标
 */
class CheckedPersonAdapter: BaseQuickAdapter<PsnBean, BaseViewHolder>(R.layout.item_checked_person_layout) {

    override fun convert(helper: BaseViewHolder, item: PsnBean) {
        helper.itemView.apply {
            findViewById<TextView>(R.id.person_name).text=item.psnname
            // Delete taps arrive at the adapter's item-child-click listener with the row position,
            // not at the row's own click listener.
            helper.addOnClickListener(R.id.delete_btn)
        }

    }
}
