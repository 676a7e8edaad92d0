/*
 * Receives whether saving a rectify bill locally succeeded.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationReportRectifyView : BaseView {
    fun saveRectifyBill(result: Boolean)
}
