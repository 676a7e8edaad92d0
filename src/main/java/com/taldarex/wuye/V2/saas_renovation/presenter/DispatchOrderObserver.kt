/*
 * Observer for the dispatch request result: it hands the returned string and the row position to
 * the presenter's view, but only when that view can take dispatch results.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.V2.saas_renovation.view.ReceiveDispatchOrderView

/**
 *派单回调 Observer
 */
class DispatchOrderObserver(private val presenter: RenovationInspectionPresenter, private val position: Int
                            , basePresenter: BasePresenter<*, *>) : ResultObserver<String>(basePresenter) {

    override fun _onNext(data: String?) {
        val view = presenter.view
        // Any other view type gets nothing, so the result is dropped.
        if (view is ReceiveDispatchOrderView) {
            view.receiveDispatchOrder(data, position)
        }
    }
}
