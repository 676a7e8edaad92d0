/*
 * Serializable holder for an organisation list, a selected index and search text.
 */
package com.taldarex.wuye.V2.person_position.bean

import java.io.Serializable

class SelectOrgPerson : Serializable{

    var data : List<OrgPersonBean>?=null

    var selectPosition:Int  = 0

    var searchName:String?=null
}
