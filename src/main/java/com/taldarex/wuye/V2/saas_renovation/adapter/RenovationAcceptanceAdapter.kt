/*
 * Binds one acceptance item: its name always, and a result block whose icon, label and failure
 * reason depend on the item's result text.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.view.View
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceDetailBean
import com.xinyuan.wuye.R

class RenovationAcceptanceAdapter(layoutResId: Int) : BaseQuickAdapter<RenovationAcceptanceDetailBean,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: RenovationAcceptanceDetailBean) {
        helper.setText(R.id.acceptName_tv,item.acceptName)
        val result_layout = helper.getView<LinearLayout>(com.taldarex.wuye.R.id.result_layout)
        // A null or blank result hides the result block, and the reason still reads "无".
        if (item.result.isNullOrBlank()) {
            result_layout.visibility = View.GONE
            helper.setText(R.id.unpassreason_tv,"无")
        } else {
            result_layout.visibility = View.VISIBLE
            // Only the exact text "通过" counts as a pass; any other non-blank text, such as "不合格",
            // shows the error icon, "不通过" and item.unpassreason. Each branch sets the block's
            // visibility itself because rows are recycled.
            if (item.result == "通过") {
                helper.setImageResource(com.taldarex.wuye.R.id.status_img, com.taldarex.wuye.R.mipmap.renovation_right_icon)
                helper.setText(com.taldarex.wuye.R.id.status_tv, "通过")
                helper.setText(R.id.unpassreason_tv, "无")
            } else {
                helper.setImageResource(com.taldarex.wuye.R.id.status_img, com.taldarex.wuye.R.mipmap.renovation_error_icon)
                helper.setText(com.taldarex.wuye.R.id.status_tv, "不通过")
                helper.setText(R.id.unpassreason_tv, item.unpassreason)
            }
        }
    }
}
