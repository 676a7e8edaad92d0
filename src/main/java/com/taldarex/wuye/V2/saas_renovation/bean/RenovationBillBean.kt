/*
 * Holds one renovation bill as a flat record that Gson fills from JSON and that LitePal can store
 * locally, since the class extends LitePalSupport; it is also Serializable. Every property has a
 * default, which gives Kotlin a no-argument constructor for Gson and LitePal to build instances
 * with. Keys absent from the JSON keep those defaults, while an explicit JSON null can still reach
 * the nullable strings and the projects list.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName
import org.litepal.crud.LitePalSupport
import java.io.Serializable

/**
 * The JSON key "id" maps to the string beanId and "localId" maps to the Long id, so the server's
 * identifier stays out of id, which LitePal uses as its own auto-assigned primary key. As a data
 * class, equals and hashCode compare every constructor property, including id and projects.
 */
data class RenovationBillBean(
    @SerializedName(value = "localId")
    var id: Long = 0,
    @SerializedName(value = "id")
    var beanId: String = "",
    var allowCancel: Boolean = false,
    var allowDel: Boolean = false,
    var allowEdit: Boolean = false,
    var allowReRefund: Boolean = false,
    var approvalType: String? = "",
    var auditState: String? = "",
    var billDate: String? = "",
    var billState: String? = "",
    var bussitsDate: String? = "", //业务发生日期
    var cancelProcessInstanceId: String? = "",
    var cancelReason: String? = "",
    var cancelState: String? = "",
    var clientPerson: String? = "",//申请人
    var clientPhone: String? = "",//申请人手机
    var code: String? = "",
    var concealmentCheck: Boolean = false,//隐蔽验收
    var constructionId: String? = "",//施工单位ID
    var constructionName: String? = "",//施工单位名称
    var constructionPerson: String? = "", //施工负责人
    var constructionPhone: String? = "",//施工负责人手机号
    var createDate: String? = "",
    var createId: String? = "",
    var createName: String? = "",
    var customerId: String? = "",
    var customerName: String? = "",
    var decorateAddress: String? = "",//装修地址
    var decorateArea: Double = 0.0, //装修面积
    var decorateEndDate: String? = "",
    var decorateStartDate: String? = "",
    var docId: String? = "",
    var dutyPerson: String? = "",//业主方负责人
    var dutyPersonPhone: String? = "",//业主方负责人手机号
    var finance: Boolean = false,
    var ifDraw: Boolean = false,
    var ifPause: Boolean = false,
    var ifSelfLoad: Boolean = false,
    var orgId: String? = "",
    var orgName: String? = "",
    var paymentApplyId: String? = "",
    var pernum: Int = 0,//同时装修工人数量
    var projectId: String? = "",
    var projectName: String? = "",
    var projects: List<RenovationProjectBean>? = null,
    var submitDesc: String? = "",
    var submitProcessInstanceId: String? = "",
    var tenantId: String? = "",
    var twiceCheck: Boolean = false,//二次验收
    var typeId: String? = "",
    var typeName: String? = ""
) : LitePalSupport(), Serializable
