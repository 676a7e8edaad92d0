/*
 * Binds inspection task rows whose panels and buttons depend on one adapter-wide status rather
 * than on each item. For each row, the status picks which action panel is visible. Item flags then
 * show or hide single buttons inside that panel, and the matching buttons are registered as child
 * clicks for the host. Finally the project, region, time and point-count fields are filled. Rows
 * read status only while being bound, so it should be set before binding, or the list refreshed
 * after it changes.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.Utils.StringUtil
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean

class RenovationInspectionListAdapter(layout: Int) :
    BaseQuickAdapter<RenovationInspectionBean, BaseViewHolder>(layout) {

    /**
     * Matched against the five literal states below. The default empty string matches none, so no
     * panel visibility is changed and no child clicks are registered.
     */
    var status: String = ""

    override fun convert(helper: BaseViewHolder, item: RenovationInspectionBean) {
        val transferInfoLayout = helper.getView<LinearLayout>(R.id.transfer_info_layout)
        val currOrderLayout = helper.getView<LinearLayout>(R.id.curr_order_deal_with)
        val otherOrderLayout = helper.getView<LinearLayout>(R.id.other_order_deal_with)
        val start = helper.getView<TextView>(R.id.item_renovation_inspection_start)
        val orderTransfer = helper.getView<TextView>(R.id.item_renovation_inspection_order_transfer)
        val orderDispatch = helper.getView<TextView>(R.id.item_renovation_inspection_order_dispatch)
        val receiveOrder = helper.getView<TextView>(R.id.item_renovation_inspection_receive_order)
        when (status) {
            "未开始" -> {
                currOrderLayout.visibility = View.VISIBLE
                otherOrderLayout.visibility = View.GONE
                // A row already transferred hides both start and transfer. Their click ids are
                // still registered, but a GONE view takes no taps.
                if (item.transfer) {
                    start.visibility = View.GONE
                    orderTransfer.visibility = View.GONE
                } else {
                    start.visibility = View.VISIBLE
                    orderTransfer.visibility = View.VISIBLE
                }
                helper.addOnClickListener(R.id.item_renovation_inspection_start)
                    .addOnClickListener(R.id.item_renovation_inspection_order_transfer)
            }
            "进行中" -> {
                currOrderLayout.visibility = View.VISIBLE
                otherOrderLayout.visibility = View.GONE
                if (item.transfer) {
                    orderTransfer.visibility = View.GONE
                } else {
                    orderTransfer.visibility = View.VISIBLE
                }
                helper.addOnClickListener(R.id.item_renovation_inspection_order_transfer)
            }
            "转单待接单" -> {
                // On an incoming transfer, the current-order panel gives way to the refuse/agree
                // panel, and transferName is written into the transfer info block.
                transferInfoLayout.visibility = View.VISIBLE
                currOrderLayout.visibility = View.GONE
                otherOrderLayout.visibility = View.VISIBLE
                helper.addOnClickListener(R.id.item_renovation_inspection_order_refused)
                    .addOnClickListener(R.id.item_renovation_inspection_order_agree)
                helper.setText(R.id.transfer_name_tv, item.transferName)
            }
            "待接单" -> {
                currOrderLayout.visibility = View.VISIBLE
                otherOrderLayout.visibility = View.GONE
                // The two rights are independent: assignOrderAuth true with receiveOrderAuth false
                // shows only the dispatch button.
                if (item.assignOrderAuth) {
                    orderDispatch.visibility = View.VISIBLE
                } else {
                    orderDispatch.visibility = View.GONE
                }
                if (item.receiveOrderAuth) {
                    receiveOrder.visibility = View.VISIBLE
                } else {
                    receiveOrder.visibility = View.GONE
                }
                helper.addOnClickListener(R.id.item_renovation_inspection_order_dispatch)
                    .addOnClickListener(R.id.item_renovation_inspection_receive_order)
            }
            "已完成" -> {
                // Finished tasks offer no actions, so both panels are hidden.
                currOrderLayout.visibility = View.GONE
                otherOrderLayout.visibility = View.GONE
            }
        }
        // These fields are filled for every status, unmatched ones included. allPoint goes through
        // toString because passing an Int to setText would pick the string-resource overload and
        // look that number up as a resource id.
        helper.setText(com.xinyuan.wuye.R.id.project_name_tv, item.projectName)
            .setText(com.xinyuan.wuye.R.id.region_name_tv, item.regionName)
            .setText(com.xinyuan.wuye.R.id.time_tv, StringUtil.compare(item.planStartDate, item.planEndDate))
            .setText(R.id.total_point_num_tv, item.allPoint.toString())
    }
}
