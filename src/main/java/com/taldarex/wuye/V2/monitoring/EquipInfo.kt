package com.taldarex.wuye.V2.monitoring

import java.io.Serializable

/**
 * projectName is mutable because PlaySnsAdapter overwrites it whenever a row binds.
 */
data class EquipInfo(
    var isChoice :Boolean = false,//是否选中
    val name:String,//设备名称
    var projectName :String,//所在项目名称
    val uid :String,//uid
    val pwd :String,//pwd
    val sn :String//SN
) :Serializable{

}
