/*
 * Callbacks through which a view on top of BaseView receives loaded lists of OrgPersonBean and
 * PsnBean data.
 */
package com.taldarex.wuye.V2.person_position.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.person_position.bean.OrgPersonBean
import com.taldarex.wuye.V2.person_position.bean.PsnBean

interface OrgPersonView : BaseView {

    fun getOrgAndPersonData(data: MutableList<OrgPersonBean>)

    fun getPersonData(data: MutableList<PsnBean>)
}
