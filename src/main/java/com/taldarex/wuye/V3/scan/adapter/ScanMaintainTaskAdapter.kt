/*
 * Renders one maintenance task card per MaintainTaskBean, showing its name, project, memo and
 * planned time range. The public status field is set by whoever owns the adapter, and it switches
 * the equipment-count block between the 待接单 layout and the plain one for every row. The dispatch
 * and take-order buttons are hidden on each bind and shown again only for unaccepted tasks whose
 * dealType allows them. Their clicks reach the adapter's child click listener.
 */
package com.taldarex.wuye.V3.scan.adapter

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.MaintainWork.bean.EquipmentListBean
import com.taldarex.wuye.MaintainWork.bean.MaintainTaskBean
import com.taldarex.wuye.MaintainWork.util.MaintainUtil
import com.taldarex.wuye.V2.system.TimeUtils
import com.xinyuan.wuye.R

class ScanMaintainTaskAdapter(layout:Int):BaseQuickAdapter<MaintainTaskBean, BaseViewHolder>(layout) {
    /**
     * Compared by exact string with "待接单"; any other value, including the empty default, selects
     * the simpler count layout.
     */
    var status = ""

    override fun convert(helper: BaseViewHolder, item: MaintainTaskBean) {
        val startDate = TimeUtils.ymdHmTimeFormat(item.planStartDate)
        val endDate = TimeUtils.ymdHmTimeFormat(item.planEndDate)
        helper.setText(R.id.name_tv, item.name)
        helper.setText(com.taldarex.wuye.R.id.projectName_tv, item!!.projectName)
        helper.setText(R.id.memo_tv, item.memo)
        // The newline splits the range so that the end time sits on the line under the start time.
        helper.setText(com.taldarex.wuye.R.id.plan_date_tv,"${startDate}至\n$endDate")

        val noOrderGrabbingLayout = helper.getView<LinearLayout>(com.taldarex.wuye.R.id.noOrderGrabbing_layout)
        // In 待接单 mode the card shows both the total and the task's own equipment counts, plus the
        // noOrderGrabbing block.
        if(status == "待接单") {
            helper.setText(com.taldarex.wuye.R.id.equiNum_name_tv,"总设备数:")
            helper.setText(com.taldarex.wuye.R.id.sumEquiNum_tv,item.sumEquiNum.toString())
            helper.setText(com.taldarex.wuye.R.id.equiNum_tv,item.equiNum.toString())
            noOrderGrabbingLayout.visibility = View.VISIBLE
        } else {
            helper.setText(com.taldarex.wuye.R.id.equiNum_name_tv,"设备数:")
            // Outside 待接单 the count is fixed at "1" instead of being read from item, and the
            // noOrderGrabbing block is hidden.
            helper.setText(com.taldarex.wuye.R.id.sumEquiNum_tv,"1")
            noOrderGrabbingLayout.visibility = View.GONE
        }

        val order_dispatch_btn = helper.getView<TextView>(R.id.order_dispatch_btn)
        val order_taking_btn = helper.getView<TextView>(R.id.order_taking_btn)
        val item_button_layout = helper.getView<LinearLayout>(com.taldarex.wuye.R.id.item_button_layout)
        // Both buttons are hidden first on every bind because holders are recycled; otherwise a
        // row could keep buttons left visible by a previous item.
        order_dispatch_btn!!.visibility = View.GONE
        order_taking_btn!!.visibility = View.GONE
        if(!item.equiVOList.isNullOrEmpty()) {
            // Status is read from the first equipment only; a null or empty list clears
            // bill_status_tv and leaves the buttons hidden.
            val billState = (item.equiVOList[0] as EquipmentListBean).billState

            helper.setText(com.taldarex.wuye.R.id.bill_status_tv, billState)

            // Buttons appear only for the exact state "未接单"; any other state leaves both hidden.
            if (billState == "未接单") {
                //如果有派单或者接单权限
                if (item.dealType.contains("MANAGE")) {
                    order_dispatch_btn!!.visibility = View.VISIBLE
                    // Registering the child click lets the adapter's item child click listener
                    // handle the tap along with this row's position.
                    helper.addOnClickListener(R.id.order_dispatch_btn)
                }
                // Not exclusive with the MANAGE check, so a dealType containing both values shows
                // both buttons.
                if (item.dealType.contains("EXECUTE")) {
                    order_taking_btn!!.visibility = View.VISIBLE
                    helper.addOnClickListener(R.id.order_taking_btn)
                }
            }
        } else {
            helper.setText(com.taldarex.wuye.R.id.bill_status_tv, "")
        }
        // Called last, once the visibility of both buttons is settled for this row.
        MaintainUtil.resetItemButtonStyle(item_button_layout)

    }

}
