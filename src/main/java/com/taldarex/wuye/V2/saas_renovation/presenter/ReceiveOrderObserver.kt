/*
 * Observer for the order-receiving request: it passes the returned string and the row position to
 * the view through the same callback that dispatch results use.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.V2.saas_renovation.view.ReceiveDispatchOrderView

/**
 *接单回调 Observer
 */
class ReceiveOrderObserver(private val presenter: RenovationInspectionPresenter, private val position: Int, basePresenter: BasePresenter<*, *>) : ResultObserver<String>(basePresenter) {

    override fun _onNext(data: String?) {
        val view = presenter.view
        // Views without that callback ignore the result.
        if (view is ReceiveDispatchOrderView) {
            view.receiveDispatchOrder(data, position)
        }
    }
}
