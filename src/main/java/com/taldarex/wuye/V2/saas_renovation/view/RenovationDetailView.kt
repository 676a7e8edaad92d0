/*
 * Receives one bill in detail form, whether it was fetched from the server or mapped from local
 * data.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionDetailBean

interface RenovationDetailView : BaseView {
    fun getRenovationDetail(data: RenovationInspectionDetailBean)
}
