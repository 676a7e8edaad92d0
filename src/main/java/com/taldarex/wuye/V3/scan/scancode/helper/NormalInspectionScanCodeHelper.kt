/*
 * Resolves a scanned code to normal inspection points, checks that a point may be edited now, and
 * opens the matching screen. scanCode loads each point for the code together with its inspection
 * bill and a ScanMorePoint wrapper built from both. checkData narrows these by the overdue
 * settings and the inspection way, then applies the missed, uploaded, locked and ordered-route
 * rules to a single remaining point. jumpToScanCodeDetails opens one point directly or passes all
 * wrappers to a multi-point screen through IntentDataHelper. checkData returns an empty string
 * when the data passes and a user message otherwise.
 */
package com.taldarex.wuye.V3.scan.scancode.helper

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.taldarex.base.util.IntentDataHelper
import com.taldarex.wuye.V2.normalInspection.activity.NormalInspectionEquipmentActivity
import com.taldarex.wuye.V2.normalInspection.activity.NormalInspectionPointActivity
import com.taldarex.wuye.V2.normalInspection.activity.ScanInspectionPointActivity
import com.taldarex.wuye.V2.normalInspection.bean.NormalInspectionDetail
import com.taldarex.wuye.V2.normalInspection.bean.NormalInspectionPoint
import com.taldarex.wuye.V2.normalInspection.bean.ScanMorePoint
import com.taldarex.wuye.V2.normalInspection.helper.NormalInspectionDbHelper
import com.taldarex.wuye.V2.normalInspection.util.InspectionSettingUtil
import com.taldarex.wuye.V3.scan.scancode.bean.NormalInspectionTuple
import java.io.Serializable
import java.util.Date

/**
 * 扫码识别巡检点
 */
class NormalInspectionScanCodeHelper : IScanCodeHelper<NormalInspectionTuple>() {

    override fun scanCode(code: String): List<NormalInspectionTuple> {
        val result = mutableListOf<NormalInspectionTuple>()

        val inspectionDb = NormalInspectionDbHelper.getInstance()
        //通过二维码ID查找巡检点
        val points = inspectionDb.getPointsByCode(code)
        if (!points.isNullOrEmpty()) {
            points.forEach {
                //得到巡检单
                val billId = it.taskbillId
                // Points whose bill is not found are skipped, so the result can be shorter than
                // the list of points.
                val inspectBean = inspectionDb.getInspectionDetailByDb(billId)
                if (inspectBean != null) {
                    //存储巡检点封装类
                    val morePoint = newScanMorePoint(it, inspectBean)
                    result.add(NormalInspectionTuple(it, inspectBean, morePoint))
                }
            }
        }
        return result
    }

    override fun filterByInspectionWay(
        source: List<NormalInspectionTuple>,
        realWay: String
    ): List<NormalInspectionTuple> =
            source.filterTo(mutableListOf()) {
                checkInspectionWay(realWay, it.point.inspectionWay)
            }

    /**
     * 校验数据 1,是否有数据 2,是否已过期 3,是否为当前巡检方式 4，锁单
     */
    override fun checkData(data: List<NormalInspectionTuple>, realWay: String): String {
        return when {
            data.isNullOrEmpty() -> "未匹配到巡检点数据"
            else -> {
                // The overdue filter runs before the way check, so a code whose bills are all
                // overdue reports expiry even when the scan method is also wrong.
                val filterOverdue = filterOverdueBill(data)
                when {
                    filterOverdue.isNullOrEmpty() -> "巡检点所属任务已过期"
                    else -> {
                        val filterWay = filterByInspectionWay(filterOverdue, realWay)
                        // For example, realWay "NFC" with no matching point gives a message naming
                        // 二维码, and realWay 二维码 gives one naming NFC.
                        val warpRealWay = if (realWay == "二维码") "NFC" else "二维码"
                        when {
                            filterWay.isNullOrEmpty() -> "当前巡检点的巡检方式应是$warpRealWay"
                            // Only a single remaining point gets the state, upload, lock and order
                            // checks. With several matches, none of these rules is applied and an
                            // empty string is returned.
                            filterWay.size == 1 -> {
                                val tuple = filterWay[0]
                                val point = tuple.point
                                val detail = tuple.detail

                                // The checks run in this order, so a missed point reports that
                                // first even if it is also uploaded or locked.
                                return when {
                                    TextUtils.equals(point.billstate, "漏检") -> "漏检状态的巡检点不能修改"
                                    point.isUploadFinish -> "已上传的巡检点不能再修改"
                                    detail.isLock -> "锁单的巡检点不能修改"
                                    else ->{
                                        if (detail.isIfOrder) {
                                            val pointList: List<NormalInspectionPoint> = detail.taskbillObj
                                            // If the scanned point is not in the bill's list,
                                            // checkPoint stays 0 and the order check below cannot
                                            // fail.
                                            var checkPoint = 0
                                            for (p in pointList) {
                                                if (point.beanId == p.beanId) {
                                                    checkPoint = pointList.indexOf(p)
                                                    break
                                                }
                                            }

                                            // Any earlier point without a finishDate blocks the
                                            // scan. For example, with bill points A, B and C,
                                            // scanning C (index 2) while A has no finishDate
                                            // returns the order message. Scanning A passes, and so
                                            // does scanning C when only C is unfinished.
                                            for (i in 0 until pointList.size) {
                                                val finishDate = pointList[i].finishDate
                                                if (TextUtils.isEmpty(finishDate)) {
                                                    if (i < checkPoint) {
                                                        return "请按顺序进行依次扫码"
                                                    }
                                                }
                                            }
                                        }
                                        ""
                                    }
                                }

                            }
                            else -> ""
                        }
                    }
                }
            }
        }
    }

    /**
     * 过滤过期任务
     */
    private fun filterOverdueBill(data: List<NormalInspectionTuple>): List<NormalInspectionTuple> {
        //所有任务过期不显示
        val overdueNotDisplayed = InspectionSettingUtil.overdueSubmit()
        //过期任务仍显示
        val lockOverdueDisplayed = InspectionSettingUtil.displayedWithTimeOut()
        // All overdue checks in this call use this one timestamp.
        val currentTime = Date()
        val db = NormalInspectionDbHelper.getInstance()
        val filterOverdue = mutableListOf<NormalInspectionTuple>()
        if (!data.isNullOrEmpty()) {
            // The settings are tested in order, so when overdueSubmit is true, overdue bills are
            // dropped even if displayedWithTimeOut is also true.
            when {
                overdueNotDisplayed -> {
                    data.forEach {
                        if (!db.isOverdueBill(currentTime, it.detail)) {
                            filterOverdue.add(it)
                        }
                    }
                }
                lockOverdueDisplayed -> {
                    filterOverdue.addAll(data)
                }

                else -> {
                    // With neither setting on, only "进行中" bills that are not overdue and all "已完成"
                    // bills are kept; any other billstatus is dropped.
                    data.forEach {
                        val billstatus = it.detail.billstatus
                        when (billstatus) {
                            "进行中" -> {
                                if (!db.isOverdueBill(currentTime, it.detail)) {
                                    filterOverdue.add(it)
                                }
                            }
                            "已完成" -> {
                                filterOverdue.add(it)
                            }
                        }
                    }
                }
            }
        }
        return filterOverdue
    }

    override fun jumpToScanCodeDetails(
        code: String,
        data: List<NormalInspectionTuple>,
        context: Context
    ) {
        if (data.isNullOrEmpty()) return
        if (data.size == 1) {
            context.startActivity(
                    Intent(context, NormalInspectionPointActivity::class.java)
                            .putExtra("billStatus", "扫码")
                            .putExtra("pointBean", data[0].point as Serializable))
        } else {
            //重新组装数据封装类，跳转多个巡检点界面
            val tuples = data.mapTo(mutableListOf()) {
                it.scanMorePoint
            }
            // The scanned point of the first wrapper alone decides which screen opens; the other
            // wrappers are not consulted for this choice.
            val params = tuples[0]
            val scanPoint = params.scanPoint
            val key = IntentDataHelper.putData(tuples, "inspection")
            if (TextUtils.isEmpty(scanPoint.scanCode) && TextUtils.isEmpty(scanPoint.scanId)) {
                //扫码设备-多个点
                val intent = Intent(context, ScanInspectionPointActivity::class.java)
                intent.putExtra("points_key", key)
                context.startActivity(intent)
            } else {
                //扫码巡检点-多设备
                val intent = Intent(context, NormalInspectionEquipmentActivity::class.java)
                intent.putExtra("points_key", key)
                context.startActivity(intent)
            }
        }
    }

    /**
     * Each wrapper carries its bill's order flag, schedule, project, type, point count and full
     * point list next to the scanned point.
     */
    private fun newScanMorePoint(point: NormalInspectionPoint, detail: NormalInspectionDetail) =
            ScanMorePoint().apply {
                isIfOrder = detail.isIfOrder
                lineName = detail.name
                planstarttime = detail.planstarttime
                planendtime = detail.planendtime
                scanPoint = point
                totalPointNum = detail.totalPointNum
                typeName = detail.typeName
                projectName = detail.projectName
                projectId = detail.projectId
                points = detail.taskbillObj
            }

}
