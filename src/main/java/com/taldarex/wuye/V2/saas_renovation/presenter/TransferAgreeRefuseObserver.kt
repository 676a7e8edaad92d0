/*
 * Observer that ignores the server payload. On success it passes the result label given at
 * construction to the presenter's view, but only if that view is a RenovationTransferView.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.V2.saas_renovation.bean.InspectionAndRenovationInfo
import com.taldarex.wuye.V2.saas_renovation.view.RenovationTransferView

class TransferAgreeRefuseObserver(private val presenter: RenovationInspectionPresenter, private val result: String, basePresenter: BasePresenter<*, *>) : ResultObserver<InspectionAndRenovationInfo>(basePresenter) {

    override fun _onNext(data: InspectionAndRenovationInfo) {
        presenter.view.run {
            if (this is RenovationTransferView) {
                transferResult(result)
            }
        }
    }

}
