/*
 * Binds each visitor row from one VisitorListInfo. The face photo loads through Glide and falls
 * back to the default head image if the load fails. The row shows the name, the visit count, the
 * time and the memo.
 */
package com.taldarex.wuye.V2.monitoring.pad

import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo

import de.hdodenhof.circleimageview.CircleImageView

class PadVisitorAdapter(layoutId: Int, visitors: List<VisitorListInfo>) : BaseQuickAdapter<VisitorListInfo, BaseViewHolder>(layoutId, visitors) {

    override fun convert(helper: BaseViewHolder, item: VisitorListInfo?) {
        // A null item makes !! throw before any view in the row is filled.
        Glide.with(mContext).load(item!!.facephotourl).error(R.mipmap.user_default_head).into(helper.itemView.findViewById<CircleImageView>(R.id.pad_visitor_head))
        helper.itemView.findViewById<TextView>(R.id.pad_visitor_name).text = item.name
        // A numbers value of 3 renders as "到访3次".
        helper.itemView.findViewById<TextView>(R.id.tv_pad_visitor_num).text = "到访${item.numbers}次"
        helper.itemView.findViewById<TextView>(R.id.tv_pad_visitor_Time).text = item.time
        helper.itemView.findViewById<TextView>(R.id.tv_pad_memo).text = item.memo


    }

}
