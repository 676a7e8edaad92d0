/*
 * Reuses PersonListAdapter rows and adds a visible check box bound to each PsnBean's checked flag,
 * so several people can be picked.
 */
package com.taldarex.wuye.V2.person_position_v2.adpater

import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.person_position.adapter.PersonListAdapter
import com.taldarex.wuye.V2.person_position.bean.PsnBean

class PersonListMultiAdapter: PersonListAdapter() {
    override fun convert(helper: BaseViewHolder, item: PsnBean) {
        super.convert(helper, item)
        helper.itemView.apply {
            // 显示多选框
            findViewById<LinearLayout>(R.id.btn_check_box).visibility=View.VISIBLE
            // The checked state lives in the bean, so toggling it means updating the bean and
            // rebinding the row.
            findViewById<CheckBox>(R.id.check_box).isChecked=item.checked
            // Taps on the check-box container arrive as child clicks.
            helper.addOnClickListener(com.xinyuan.wuye.R.id.btn_check_box)

        }
    }
}
