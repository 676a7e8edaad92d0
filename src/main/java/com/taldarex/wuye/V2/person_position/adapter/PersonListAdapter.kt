/*
 * Binds each person row with a name, an org name and a duty-state label. It registers the call
 * button so taps on it reach the owning screen's child-click listener.
 */
package com.taldarex.wuye.V2.person_position.adapter

import android.support.v4.app.ActivityCompat
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.person_position.bean.PsnBean

/**
 * Open so a screen that picks several people can subclass it.
 */
open class PersonListAdapter : BaseQuickAdapter<PsnBean, BaseViewHolder>(R.layout.item_new_org_person_layout) {
    override fun convert(helper: BaseViewHolder, item: PsnBean) {
        val layout = helper.itemView
        val person_name = layout.findViewById<TextView>(R.id.person_name)
        person_name.text = item.psnname
        val person_org = layout.findViewById<TextView>(R.id.person_org)
        person_org.text = item.orgname
        helper.addOnClickListener(R.id.btn_call_phone)
        // Only an issign of exactly "N" shows the off-duty label in grey. Any other value, null
        // included, shows the on-duty label in red.
        if ("N" == item.issign) {
            layout.findViewById<TextView>(R.id.person_state).text = "离岗"
            layout.findViewById<TextView>(R.id.person_state).setTextColor(ActivityCompat.getColor(mContext, R.color.color_666666))
        } else {
            layout.findViewById<TextView>(R.id.person_state).text = "在岗"
            layout.findViewById<TextView>(R.id.person_state).setTextColor(ActivityCompat.getColor(mContext, R.color.taldarex_ff0000))
        }
    }

}
