/*
 * Fills an acceptance list row with its code, business date, house code and construction name,
 * looking each view up on the item view, and exposes one rectify button.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean

class RenovationAcceptanceListAdapter(layoutResId: Int) :
    BaseQuickAdapter<RenovationAcceptanceBean,BaseViewHolder>(layoutResId){
    override fun convert(helper: BaseViewHolder, item: RenovationAcceptanceBean) {
        //事由编号
        helper.itemView.findViewById<TextView>(R.id.order_code_num).text = item.code
        helper.itemView.findViewById<TextView>(R.id.time_tv).text = item.businessDate
        helper.itemView.findViewById<TextView>(R.id.tv_bills_house_name).text = item.houseCode
        helper.itemView.findViewById<TextView>(R.id.tv_bills_unit_name).text = item.constructionName
        // Registers the button as a child-click target, so the host's item-child-click listener
        // receives this row's position when it is tapped.
        helper.addOnClickListener(R.id.btn_rectify)
    }
}
