/*
 * Holds one renovation acceptance item that can be saved locally through LitePal and passed
 * between components as Serializable.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * Only result, unpassreason, userId and beanId are var, so these can change after construction;
 * userId and beanId default to an empty string rather than null.
 */
data class RenovationAcceptanceDetailBean(
        val id: Long = 0,
        val acceptId: String? = null, //工程验收单ID
        val acceptName: String? = null, //验收项名
        val checkId: String? = null, //验收单ID
        val generateZg: Boolean? = null, //是否生成整改
        val personId: String? = null, //验收员ID
        val personName: String? = null, //验收人名字
        var result: String? = null, //	string	验收结果  【pass】合格            【fail】不合格
        val sequencenum: Int? = null, //验收编号
        var unpassreason: String? = null,
        var userId: String = "", //用户ID
        var beanId: String = "" //字段上别的数据的ID
) : LitePalSupport(), Serializable {
}
