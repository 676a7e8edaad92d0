/*
 * Same pattern for a cancel reply: the String payload is ignored, and the stored result label
 * reaches the view only when it is a RenovationTransferView.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.V2.saas_renovation.view.RenovationTransferView

class TransferCancelObserver(private val presenter: RenovationInspectionPresenter, private val result: String, basePresenter: BasePresenter<*, *>) : ResultObserver<String>(basePresenter) {

    override fun _onNext(data: String) {
        presenter.view.run {
            if (this is RenovationTransferView) {
                transferResult(result)
            }
        }
    }

}
