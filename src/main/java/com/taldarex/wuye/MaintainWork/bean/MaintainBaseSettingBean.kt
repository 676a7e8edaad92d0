package com.taldarex.wuye.MaintainWork.bean

import java.io.Serializable

//工单基本设置
data class MaintainBaseSettingBean(
    //主键id
    val id: String,
    val ifPhoto: Boolean? = false,
    //巡检方式
    val inspectionWay: String,
    //是否显示超时未完成任务，true 是；false 否的时候 就不显示超时未完成任务
    val showOverTimeTask: Boolean = false,
    //租户实体
    val tenantId: String
) : Serializable
