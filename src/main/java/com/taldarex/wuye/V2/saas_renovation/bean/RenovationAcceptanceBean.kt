package com.taldarex.wuye.V2.saas_renovation.bean

import com.taldarex.wuye.V2.attendance.bean.FileDocBean

import java.io.Serializable
import java.util.ArrayList

import org.litepal.crud.LitePalSupport

/**
 * 装修管理 -- 验收申请单
 */
data class RenovationAcceptanceBean(
    val id: Long = 0,
    val auditDate: String? = null,
    val auditId: String? = null,
    val auditName: String? = null,
    val auditState: String? = null,
    val billId: String? = null,
    var billState: String = "",
    val builderresponser: String? = null,
    val builderresponserPhone: String? = null,
    val businessDate: String? = null,
    val checkresult: Boolean? = null,
    val code: String? = null,
    val createDate: String? = null,
    val createId: String? = null,
    val createName: String? = null,
    val details: ArrayList<RenovationAcceptanceDetailBean>? = null,
    val fileDocs: ArrayList<FileDocBean>? = null,
    val houseCode: String? = null,
    val ids: ArrayList<Int>? = null,
    val memo: String? = null,
    val orgId: String? = null,
    val orgName: String? = null,
    val roadworkUnit: String? = null,
    val runbrand: String? = null,
    val type: String? = null,
    // 获取最长期限
    var limitedDate: String? = null,
    //获取意见
    var concent: String? = null,
    //用户id
    var userId: String = "",
    //单据的主键
    var beanId: String = "",
    var constructionName: String = ""
) : LitePalSupport(), Serializable
