/*
 * Receives the inspector list loaded for one inspection bill and type.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionPersonBean

interface RenovationInspectionPersonView : BaseView {
    fun getRenovationInspectionPersons(data: List<RenovationInspectionPersonBean>)
}
