/*
 * Holds one inspection point record for a renovation bill, with its location, inspector, result
 * and nested bill and standards. It can be stored locally through LitePal, read from JSON with
 * Gson, and passed by Java serialization.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * Gson maps JSON "localId" to id and JSON "id" to beanId, keeping the local row key apart from the
 * server id. New records start as "UN_COMPLETE" with uploadFinish false.
 */
data class RenovationInspectionPointBean(
    @SerializedName("localId")
    var id: Long = 0,
    @SerializedName("id")
    var beanId: String = "",
    var billId: String = "",
    var userId: String = "",
    var abnormalId: String = "",
    var abnormalReason: String = "",
    //异常情况描述
    var abnormalSituation: String = "",
    var buildId: String = "",
    var buildName: String = "",
    var decorateBill: RenovationBillBean? = null,
    //点位巡检单下所有的规定和标准
    var decorateBillInspectionDetailsList: ArrayList<RenovationInspectionStandardBean>? = null,
    var floorId: String = "",
    var floorName: String = "",
    var houseId: String = "",
    var houseName: String = "",
    var inspectionBillId: String = "",
    var inspectionResult: String = "UN_COMPLETE",
    var inspectorId: String = "",
    var inspectorName: String = "",
    var inspectionDate: String = "",
    var projectId: String = "",
    var projectName: String = "",
    var unitId: String = "",
    var unitName: String = "",
    var inspectorExplain: String? = "",
    var uploadFinish: Boolean = false,
    var latitude: String? = "",
    var longitude: String? = ""
) : LitePalSupport(), Serializable
