/*
 * Binds each visitor row like the other visitor adapter, with one difference. The memo view is
 * hidden when the memo is null or empty, and shown with its text otherwise. The Glide load falls
 * back to the default head image on error.
 */
package com.taldarex.wuye.V2.monitoring.pad

import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.visitor.bean.VisitorListInfo

import de.hdodenhof.circleimageview.CircleImageView

class PadVisitorVAdapter(layoutId: Int, visitors: List<VisitorListInfo> ) : BaseQuickAdapter<VisitorListInfo, BaseViewHolder>(layoutId, visitors) {

    override fun convert(helper: BaseViewHolder, item: VisitorListInfo?) {
        // A null item makes !! throw before any view in the row is filled.
        Glide.with(mContext).load(item!!.facephotourl).error(R.mipmap.user_default_head).into(helper.itemView.findViewById<CircleImageView>(R.id.pad_visitor_head))
        helper.itemView.findViewById<TextView>(R.id.pad_visitor_name).text = item.name
        helper.itemView.findViewById<TextView>(R.id.tv_pad_visitor_num).text = "到访${item.numbers}次"
        helper.itemView.findViewById<TextView>(R.id.tv_pad_visitor_Time).text = item.time
        // TextUtils.isEmpty is true for both null and "". Both branches set visibility because
        // rows are recycled. A row hidden for an empty memo would otherwise stay hidden when
        // reused for a visitor who has one.
        if (TextUtils.isEmpty(item.memo)) {
            helper.itemView.findViewById<TextView>(R.id.tv_pad_memo).visibility = View.GONE
        } else {
            helper.itemView.findViewById<TextView>(R.id.tv_pad_memo).visibility = View.VISIBLE
            helper.itemView.findViewById<TextView>(R.id.tv_pad_memo).text = item.memo
        }
    }

}
