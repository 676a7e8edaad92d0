/*
 * Receives the result text of an inspection data upload.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationSubmitView : BaseView {
    fun submitResult(result: String?)
}
