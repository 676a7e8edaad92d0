/*
 * A fee project entry whose toString returns only projectname, so anything displaying items
 * through toString shows the name.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

/**
 * 费用项目
 */
data class FeeProjectBean(var pk_projectid:String,
                          var pk_unitprojectid:String?,
                          var projectname:String){

    override fun toString(): String {
        return projectname
    }
}
