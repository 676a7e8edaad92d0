/*
 * Carries one handover of an inspection from a transferring person to a receiving person.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

/**
 * The nested decorateBillInspection holds the inspection's details and may be null.
 */
data class RenovationInspectionTransferBean(
    var id: String = "",
    var inspectionId: String = "",
    // 接收人ID
    var receiveId: String? = "",
    // 接收人名称
    var receiveName: String? = "",
    // 移交人ID
    var transferId: String? = "",
    // 移交人名称
    var transferName: String? = "",
    // 状态
    var transferStatus: String? = "",

    var decorateBillInspection: RenovationInspectionTransferDetailBean? = null
)
