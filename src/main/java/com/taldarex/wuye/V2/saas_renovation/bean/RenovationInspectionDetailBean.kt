/*
 * Holds one renovation inspection record as JSON-mapped data. Gson fills the fields, and
 * Serializable lets the whole object, including its list of inspection points, travel as a single
 * value. The record carries audit, builder, house, project and region details, along with three
 * boolean permission flags.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The JSON key "localId" fills the Long id, and the JSON key "id" fills the String beanId, so the
 * two are easy to confuse. Every parameter has a default, so Kotlin generates a no-argument
 * constructor, and keys missing from the JSON keep those defaults.
 */
data class RenovationInspectionDetailBean(
        @SerializedName("localId")
        var id:Long = 0L,
        @SerializedName("id")
        var beanId:String = "",
        var allPoint:Int = 0,
        var auditDate:String = "",
        var auditId:String = "",
        var auditName:String = "",
        var auditState:String = "",
        var billId:String = "",
        var billState:String = "",
        var builderresponser:String = "",
        var builderresponserPhone:String = "",
        var businessDate:String = "",
        var code:String = "",
        var constructionId:String? = "",
        var constructionName:String? = "",
        var houseCode:String = "",
        var inspectionDate:String = "",
        var inspectionId:String = "",
        var inspectionName:String = "",
        var orgId:String = "",
        var orgName:String = "",
        var personId:String = "",
        var personName:String = "",
        var planEndDate:String? = "",
        var planStartDate:String? = "",
        var decorateBillInspectionPoints:ArrayList<RenovationInspectionPointBean>? = null,
        var projectId:String? = "",
        var projectName:String? = "",
        var realEndDate:String = "",
        var realStartDate:String = "",
        var regionId:String? = "",
        var regionName:String? = "",
        var runbrand:String = "",
        var standrad:String = "",
        var tenantId:String = "",
        var transfer:Boolean = false,
        var assignOrderAuth:Boolean = false,
        var receiveOrderAuth:Boolean = false,
        var transferId:String? = ""
) : Serializable
