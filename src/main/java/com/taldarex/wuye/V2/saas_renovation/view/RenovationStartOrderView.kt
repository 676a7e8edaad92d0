/*
 * Receives the result text after a bill is started.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationStartOrderView : BaseView {
    fun startOrder(data: String?)
}
