/*
 * Resolves a scanned code to maintenance equipment and its owning task, checks the result against
 * the scan method, and opens a single-equipment or multi-equipment screen. scanCode pairs each
 * equipment row with the task found by its parentId. checkData filters those pairs by inspection
 * way and, when exactly one matches, marks that equipment as scanned. jumpToScanCodeDetails picks
 * the screen from how many pairs it receives.
 */
package com.taldarex.wuye.V3.scan.scancode.helper

import android.content.Context
import android.content.Intent
import com.taldarex.wuye.MaintainWork.activity.EquipmentMorePointActivity
import com.taldarex.wuye.MaintainWork.activity.EquipmentPointActivity
import com.taldarex.wuye.MaintainWork.bean.EpMaDbHelper
import com.taldarex.wuye.MaintainWork.bean.MaintainTaskBean
import com.taldarex.wuye.V3.scan.scancode.bean.MaintainTuple
import java.io.Serializable

/**
 * 扫码识别维保设备
 */
class MaintainScanCodeHelper : IScanCodeHelper<MaintainTuple>() {


    override fun scanCode(code: String): List<MaintainTuple> {
        val inspectList = EpMaDbHelper.getInstance().queryEquipId(code)
        val result = mutableListOf<MaintainTuple>()
        inspectList?.forEach {
            //查询设备所属的维保任务
            val parentId = it.parentId ?: ""
            val inspectBeen = EpMaDbHelper.getInstance().queryMaintainTaskBeanById(parentId)
            val maintainTuple = MaintainTuple(it, inspectBeen)
            result.add(maintainTuple)
        }
        return result
    }

    override fun filterByInspectionWay(
        source: List<MaintainTuple>,
        realWay: String
    ): List<MaintainTuple> =
            source.filterTo(mutableListOf()) {
                checkInspectionWay(realWay, it.equipment.inspectionWay)
            }

    override fun checkData(data: List<MaintainTuple>, realWay: String): String =
            when {
                data.isNullOrEmpty() -> "未匹配到设备数据"
                else -> {
                    val filterWay = filterByInspectionWay(data, realWay)
                    // The message names the other method: a QR scan ("二维码") that matched nothing
                    // points to NFC, and any other realWay points to QR.
                    val warpRealWay = if (realWay == "二维码") "NFC" else "二维码"
                    when {
                        filterWay.isNullOrEmpty() -> "当前巡检点的巡检方式应是$warpRealWay"
                        filterWay.size == 1 -> {
                            val bean = filterWay[0].equipment
                            // For exactly one match whose lockState lacks "锁单", billState is set
                            // to "扫码" on that equipment object. Several matches leave every state
                            // unchanged.
                            if (!bean.lockState.contains("锁单")) bean.billState = "扫码"
                            ""
                        }
                        else -> ""
                    }
                }
            }


    override fun jumpToScanCodeDetails(
        code: String,
        data: List<MaintainTuple>,
        context: Context
    ) {
        if (data.isNullOrEmpty()) return
        when (data.size) {
            1 -> {
                val equipment = data.first().equipment
                context.startActivity(Intent(context, EquipmentPointActivity::class.java)
                        .putExtra("tasks", equipment as Serializable))
            }
            else -> {

                val parentId = arrayListOf<String>()
                val taskList = arrayListOf<MaintainTaskBean>()

                // Equipment without a parentId contributes neither an id nor its tasks to the
                // multi-point screen.
                data.forEach {
                    val inspect = it.equipment.parentId
                    if (!inspect.isNullOrBlank()) {
                        parentId.add(inspect)
                        taskList.addAll(it.tasks)
                    }
                }

                context.startActivity(Intent(context, EquipmentMorePointActivity::class.java)
                        .putExtra("orders", taskList as Serializable)
                        .putExtra("ids", parentId as Serializable)
                        .putExtra("bindCode", code)
                )
            }
        }
    }

}
