/*
 * Binds rectification order rows with code, deadline, house and construction name, and opens
 * RenovationRectifyDetailActivity on tap. The mode set through setFromType decides how the screen
 * starts: "scan" starts it for a result with request code 1078, and any other value starts it
 * plainly. Both paths pass the mode as "renovationStatus" and the bean as "item".
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.app.Activity
import android.content.Intent
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.activity.RenovationRectifyDetailActivity
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean

open class RenovationRectifyAdapter constructor(layoutResId: Int) :
    BaseQuickAdapter<RenovationRectifyBean, BaseViewHolder>(layoutResId) {
    /**
     * Defaults to "start", so taps use plain startActivity until setFromType is called.
     */
    private var fromType = "start"
    override fun convert(helper: BaseViewHolder, item: RenovationRectifyBean) {
        // A null or blank code shows "--".
        helper.itemView.findViewById<TextView>(R.id.order_code_num).text = if (item.code.isNullOrBlank().not()) item.code else "--"
        helper.itemView.findViewById<TextView>(R.id.tv_bills_end_time).text = item.limitedDate
        helper.itemView.findViewById<TextView>(R.id.tv_bills_house_name).text=item.houseCode
        helper.itemView.findViewById<TextView>(R.id.tv_bills_unit_name).text=item.constructionName
        helper.itemView.setOnClickListener {
            // In this mode the adapter's context must be an Activity, or the cast throws.
            if (fromType=="scan") {
                (mContext as Activity).startActivityForResult(
                    Intent(mContext, RenovationRectifyDetailActivity::class.java)
                        .putExtra("renovationStatus", fromType)
                        .putExtra("item", item), 1078)
            } else {
                mContext.startActivity(
                    Intent(mContext, RenovationRectifyDetailActivity::class.java)
                        .putExtra("renovationStatus", fromType)
                        .putExtra("item", item))
            }
        }
    }

    /**
     * Takes effect on the next tap of any row, because the click listener reads fromType when it
     * runs, not when the row is bound.
     */
    fun setFromType(type: String) {
        fromType = type
    }

}
