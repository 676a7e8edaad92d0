/*
 * Binds inspection point rows: the point's house name always, and an executor block with state,
 * inspector and date only when the adapter-wide status is "进行中" or "已完成". The state comes from
 * item.getPointStatus(), and putPointState writes it with a color chosen per state.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import android.support.v4.app.ActivityCompat
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.R
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPointBean
import com.taldarex.wuye.V2.saas_renovation.bean.getPointStatus

class RenovationInspectionPointAdapter(layout: Int) :
    BaseQuickAdapter<RenovationInspectionPointBean, BaseViewHolder>(layout) {

    var status: String = ""
    override fun convert(helper: BaseViewHolder, item: RenovationInspectionPointBean) {
        helper.setText(R.id.point_name_tv, item.houseName)
        val executorLayout = helper.getView<LinearLayout>(R.id.executor_layout)
        val pointState = helper.getView<TextView>(R.id.point_state)
        // "未开始", "待接单" and "转单待接单" hide the executor block. An unmatched status, such as the
        // default empty string, leaves its visibility as it was.
        when (status) {
            "未开始" -> {
                executorLayout.visibility = View.GONE
            }
            "待接单" -> {
                executorLayout.visibility = View.GONE
            }
            "进行中", "已完成" -> {
                executorLayout.visibility = View.VISIBLE
                val rcPhotoAspectStatus = item.getPointStatus()
                putPointState(rcPhotoAspectStatus, pointState)
                // A "未完成" point has no inspector or date yet, so those fields are cleared.
                if (rcPhotoAspectStatus != "未完成") {
                    helper.setText(R.id.point_person, item.inspectorName)
                    helper.setText(R.id.point_time, item.inspectionDate)
                } else {
                    helper.setText(R.id.point_person, "")
                    helper.setText(R.id.point_time, "")
                }
            }
            "转单待接单" -> {
                executorLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Sets the text first, then a color, and "未完成" and "已完成" share one color resource. For a state
     * other than the four listed, the text still shows but the color is left unchanged.
     */
    private fun putPointState(state: String, textView: TextView) {
        textView.text = state
        when (state) {
            "未完成", "已完成" ->
                textView.setTextColor(ActivityCompat.getColor(mContext, R.color.taldarex_4190F7))
            "漏检" ->
                textView.setTextColor(ActivityCompat.getColor(mContext, R.color.taldarex_fc8d1b))
            "异常" ->
                textView.setTextColor(ActivityCompat.getColor(mContext, R.color.color_cc0000))
        }
    }
}
