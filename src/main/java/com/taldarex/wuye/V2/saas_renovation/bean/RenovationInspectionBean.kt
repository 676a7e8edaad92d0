/*
 * Holds one renovation inspection bill as it arrives in JSON and is stored locally. Gson fills it
 * from a response, LitePal persists it as a table row, and Java serialization lets the whole
 * object travel between components. The bill's inspection points are nested in a list. The
 * counters for normal, abnormal, rectification and total points sit beside that list as plain
 * integers.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport
import java.io.Serializable

/**
 * Gson's SerializedName swaps the two identifiers: JSON key localId fills the Long id, while JSON
 * key id fills the String beanId. So a server record with id abc lands in beanId and leaves id for
 * the local LitePal row. Every constructor parameter has a default, so Kotlin emits a no-argument
 * constructor on the JVM; Gson and LitePal can create instances through it, and keys missing from
 * the JSON keep their defaults. Java serialization of a filled point list needs
 * RenovationInspectionPointBean to be Serializable as well.
 */
data class RenovationInspectionBean(
    @SerializedName(value = "localId")
    var id: Long = 0,
    @SerializedName(value = "id")
    var beanId: String = "",
    /**
     * 小区id
     */

    var userId: String = "",

    /**
     * 异常项
     */

    var abnormalPoint: Int = 0,

    /**
     * 总项
     */

    var allPoint: Int = 0,

    /**
     * 审核时间
     */

    var auditDate: String = "",

    /**
     * 审核人id
     */

    var auditId: String = "",

    /**
     * 审核人
     */

    var auditName: String = "",

    /**
     * 审核状态
     */

    var auditState: String = "",

    /**
     * 单据id
     */

    var billId: String = "",

    /**
     * 单据状态
     */

    var billState: String = "",

    /**
     * 联系人
     */

    var builderresponser: String = "",

    /**
     * 电话
     */

    var builderresponserPhone: String = "",

    /**
     * 业务时间
     */

    var businessDate: String = "",

    /**
     * 单据编号
     */

    var code: String = "",

    /**
     * 施工单位id
     */

    var constructionId: String = "",

    /**
     * 施工单位名称
     */

    var constructionName: String = "",

    /**
     * 验收项目 , 巡检项
     */

    var decorateBillInspectionPoints: ArrayList<RenovationInspectionPointBean>? = null,

    /**
     * 房屋编号
     */

    var houseCode: String = "",

    /**
     * 验收时间
     */

    var inspectionDate: String = "",

    /**
     * 验收人id
     */

    var inspectionId: String = "",

    /**
     * 验收人名称
     */

    var inspectionName: String = "",

    /**
     * 正常项
     */

    var normalPoint: Int = 0,

    /**
     * 部门id
     */

    var orgId: String = "",

    /**
     * 组织名称
     */

    var orgName: String = "",

    /**
     * 维修人id
     */

    var personId: String = "",

    /**
     * 修理人
     */

    var personName: String = "",

    /**
     * 计划完工时间
     */

    var planEndDate: String? = "",

    /**
     * 计划开工时间
     */

    var planStartDate: String? = "",

    /**
     * 项目id
     */

    var projectId: String? = "",

    /**
     * 项目名称
     */

    var projectName: String? = "",

    /**
     * 实际完工时间
     */

    var realEndDate: String = "",

    /**
     * 实际开工时间
     */

    var realStartDate: String = "",

    /**
     * 整改项
     */

    var rectificationPoint: Int = 0,

    /**
     * 区域id
     */

    var regionId: String? = "",

    /**
     * 区域名称
     */

    var regionName: String? = "",

    /**
     * 楼栋名称
     */

    var runbrand: String = "",

    /**
     * 标准
     */

    var standrad: String = "",

    /**
     * 租户id
     */

    var tenantId: String = "",

    /**
     * 单据类型
     */
    var regionOrderType:String = "",

    var transfer: Boolean = false,

    var assignOrderAuth:Boolean = false,
    var receiveOrderAuth:Boolean = false,
    var receiveId:String? = "",
    var receiveName:String? = "",
    var transferId:String? = "",
    var transferName:String? = ""

) : LitePalSupport() , Serializable
