/*
 * Delivers a reply that may be null, together with the list position it concerns.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface ReceiveDispatchOrderView : BaseView {
    fun receiveDispatchOrder(data: String?, position: Int)
}
