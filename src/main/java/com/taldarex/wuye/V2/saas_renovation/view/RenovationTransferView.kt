/*
 * Receives either a label or the server's text after a transfer action.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationTransferView : BaseView {
    fun transferResult(result: String?)
}
