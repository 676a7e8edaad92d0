/*
 * Receives the bill that the model returns after one inspection point is saved.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean

interface RenovationInspectionPointView : BaseView {
    fun savePointInspectionInfo(data: RenovationInspectionBean)
}
