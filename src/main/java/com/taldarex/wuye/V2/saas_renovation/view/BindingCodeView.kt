/*
 * Receives, as an ArrayList, the bills matched by a scanned code.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean

interface BindingCodeView : BaseView {
    fun getScanPoints(datas: ArrayList<RenovationInspectionBean>)
}
