/*
 * A LitePal person row linked to its organisation by pk_org; OrgPersonBean.saveOrgData sets userid
 * before saving it.
 */
package com.taldarex.wuye.V2.person_position.bean

import java.io.Serializable

import org.litepal.crud.LitePalSupport

class PsnBean(
        var issign:String?=null,
        val orgname: String,
        val psnname: String,
        val pk_psn: String,
        val pk_org: String,
        val phone: String?,
        val issatrap: String?,
        var userid: String?,
        var checked: Boolean = false) : LitePalSupport(), Serializable{
}
