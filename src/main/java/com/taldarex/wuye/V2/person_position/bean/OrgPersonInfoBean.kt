/*
 * JSON response envelope; OrgPersonModel rejects any StateCode except zero.
 */
package com.taldarex.wuye.V2.person_position.bean

data class OrgPersonInfoBean(val Result:List<OrgPersonBean>?,val StateCode:Int)
