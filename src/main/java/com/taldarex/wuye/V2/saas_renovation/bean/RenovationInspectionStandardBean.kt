/*
 * Holds one standard item checked during a renovation inspection, saved locally through LitePal
 * and read from JSON with Gson.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * The local key id is filled from the JSON field "localId", while the JSON "id" lands in beanId,
 * so the two never clash; result starts as passed and open as collapsed.
 */
data class RenovationInspectionStandardBean(
    //主键表id
    @SerializedName(value = "localId")
    var id: Long = 0,

    @SerializedName(value = "id")
    var beanId: String? = "",

    //异常情况说明
    var abnormalSituation: String = "",
    var billInspectionId: String = "",
    var concentId: String = "",
    var concentName: String = "",
    var inspectionPointId: String = "",
    // 检查说明
    var inspectorExplain: String = "",
    // 检查不通过原因
    var nopassReason: String = "",
    // 检查结果 默认是通过
    var result: Boolean = true,
    // 排序
    var sequencenum: Int = 0,

    var requirement: String? = "",

    // 默认收起状态
    var open: Boolean = false,
) : LitePalSupport(), Serializable
