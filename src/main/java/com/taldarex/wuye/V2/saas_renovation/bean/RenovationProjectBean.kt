package com.taldarex.wuye.V2.saas_renovation.bean

import java.io.Serializable

import org.litepal.crud.LitePalSupport

/**
 * 装修-验收移交-检查项目：
 */
data class RenovationProjectBean(
    var billId: String? = "", //业务单据id
    var concealmentCheck: Boolean = false,//是否隐蔽工程检查
    var firstProjectId: String? = "", //一级项目id
    var firstProjectName: String? = "", //一级项目名称
    var id: Long = 0, //<--litepel数据库主键
    var secondProjectId: String? = "", //二级项目id
    var secondProjectName: String? = "", //二级项目名称
    var twiceCheck: Boolean = false, //是否二次验收
) : LitePalSupport(), Serializable
