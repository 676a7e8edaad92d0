package com.taldarex.wuye.V2.saas_renovation.bean

/**
 * Data-class equals and hashCode include checked, so toggling it changes equality and hash-based
 * lookups.
 */
data class RenovationInspectionPersonBean(
        var billInspectionId: String?="", //检监单ID
        var id:String?="", //b_rf_bill_inspection_person
        var inspectorId:String?="", //检监员ID
        var inspectorName:String?="", //检监员名字
        var inspectorNo:String?="", //检监员工号
        var inspectorType:String?="", //【employee】员工            【engineer】工程师
        var type: String? = "",//角色  【leader】负责人            【watcher】监工
        var checked: Boolean = false//是否选中
) {
}
