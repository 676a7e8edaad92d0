/*
 * Binds one row per organisation node. It highlights the row at selectPosition, picks a leaf,
 * expanded or collapsed icon, and indents the row by its level.
 */
package com.taldarex.wuye.V2.person_position.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.person_position.bean.OrgPersonBean

class OrgListAdapter : BaseQuickAdapter<OrgPersonBean, BaseViewHolder>(R.layout.item_new_org_list_layout) {

    companion object {
        /**
         * Left padding in pixels: level 1 gives 200, and level 3 gives 200 + 2 × 100 = 400.
         */
        const val baseLeft = 200
        const val unitLeft = 100
    }

    //选中的值  不代表 展开和收起
    var selectPosition = 0

    override fun convert(helper: BaseViewHolder, item: OrgPersonBean) {
        val layout = helper.itemView as LinearLayout
        val image_tag = layout.findViewById<ImageView>(R.id.image_tag)
        val name_tv = layout.findViewById<TextView>(R.id.name_tv)
        if (selectPosition == helper.adapterPosition) {
            layout.setBackgroundResource(R.color.taldarex_f1f1f1)
        } else {
            layout.setBackgroundColor(Color.WHITE)
        }
        name_tv.text  = item.name
        // A node with no children gets the leaf icon whatever its open flag says. Only parent
        // nodes show the expanded or collapsed state.
        if (item.child.isNullOrEmpty()) {
            image_tag.setImageResource(R.mipmap.knowledgetree_leaf)
        } else {
            if (item.open) {
                image_tag.setImageResource(R.mipmap.knowledgetree_rootexpanded)
            } else {
                image_tag.setImageResource(R.mipmap.knowledgetree_rootunexpanded)
            }
        }
        layout.setPadding(getPaddingLeft(item.level), 0, 0, 0)
    }

    private fun getPaddingLeft(level: Int): Int {
        return baseLeft + (level - 1) * unitLeft
    }
}
