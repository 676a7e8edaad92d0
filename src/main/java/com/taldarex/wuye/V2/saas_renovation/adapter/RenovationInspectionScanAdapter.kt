/*
 * Binds an inspection record row: project, region, a time text built from the planned start and
 * end dates, the total point count and a status label. The label is worked out from the bean's
 * inspection points.
 */
package com.taldarex.wuye.V2.saas_renovation.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.taldarex.wuye.Utils.StringUtil
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.xinyuan.wuye.R

class RenovationInspectionScanAdapter(layout: Int) :
    BaseQuickAdapter<RenovationInspectionBean, BaseViewHolder>(layout) {

    var status = ""

    override fun convert(helper: BaseViewHolder, item: RenovationInspectionBean) {
        // Whatever StringUtil.compare returns is shown as-is in the time field.
        val stringUtil = StringUtil.compare(item.planStartDate, item.planEndDate)

        helper.apply {
            setText(R.id.project_name_tv, item.projectName)
            setText(R.id.region_name_tv, item.regionName)
            setText(R.id.time_tv, stringUtil)
            setText(com.taldarex.wuye.R.id.total_point_num_tv, item.allPoint.toString())

            // The status comes from the first inspection point only. Unknown result codes show
            // blank text, and an empty list shows blank text too.
            if (!item.decorateBillInspectionPoints.isNullOrEmpty()) {
                // The `!!` cannot fail here because the check above rules out null. For example,
                // "ABNORMAL" maps to "异常".
                val s = when (item.decorateBillInspectionPoints!![0].inspectionResult) {
                    "COMPLETE" -> "已完成"
                    "UN_COMPLETE" -> "未完成"
                    "ABNORMAL" -> "异常"
                    "MISS_INSPECTION" -> "漏检"
                    else -> ""
                }
                setText(com.taldarex.wuye.R.id.status_tv, s)
            } else {
                // The text is cleared explicitly so that a recycled view does not keep another
                // row's status.
                setText(com.taldarex.wuye.R.id.status_tv, "")
            }


        }
    }

}
