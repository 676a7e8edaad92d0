/*
 * Receives one locally stored bill for the inspection screen, loaded fully or lazily.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean

interface RenovationInspectionView : BaseView {
    fun getRenovationInspection(data: RenovationInspectionBean)
}
