package com.taldarex.wuye.V2.saas_renovation.bean

/**
 * 转单记录所带的巡检单：项目、区域、计划时间、巡检点数和单据状态
 */
data class RenovationInspectionTransferDetailBean(
    var projectId: String? = "",
    var projectName: String? = "",
    var regionId: String? = "",
    var regionName: String? = "",
    var planStartDate: String? = "",
    var planEndDate: String? = "",
    var allPoint: Int = 0,
    var billState: String = ""
)
