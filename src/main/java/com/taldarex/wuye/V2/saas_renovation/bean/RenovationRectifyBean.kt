/*
 * Holds one renovation rectification record, which Gson fills from JSON and LitePal stores as a
 * table row through the LitePalSupport base class. Being Serializable, the same object can also be
 * passed between components.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName
import com.taldarex.wuye.sas.bean.NormalFile
import java.io.Serializable
import org.litepal.crud.LitePalSupport

/**
 * The server's JSON key id is mapped to beanId, while the property named id, which LitePal uses as
 * its row key, is read from the JSON key localId, so the two identifiers never overwrite each
 * other.
 */
data class RenovationRectifyBean(
    @SerializedName("localId")
    var id: Long = 0,
    @SerializedName("id")
    var beanId: String = "",
    var alreadyCharge: Boolean = false,
    var billId: String = "",
    var billState: String = "",
    var builderresponser: String = "",
    var builderresponserPhone: String = "",
    var businessDate: String = "",
    val checkConcent: String = "",
    val checkDate: String = "",
    val checkPerId: String = "",
    val checkPerName: String = "",
    val code: String = "",
    var concent: String = "",
    var createDate: String = "",
    var fileDocs: List<NormalFile> = ArrayList(),
    var houseCode: String = "",
    var limitedDate: String = "",
    var userId: String = "",
    var constructionName: String = "",
    var decorateBillDecreformInspectInfos:ArrayList<RectifyCheckSituationBean> ?= null,
    var sourceId: String = "",
    var sourceType:String = "",
    var orgId:String = "",
    var orgName:String = "",
    var isLocalAdd:Boolean = false,
    var started:Boolean = false
):LitePalSupport(),Serializable
