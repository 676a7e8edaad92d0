/*
 * Observer for the waiting-list page request: it forwards the page and the current status string
 * to the list view, and its showLoading argument goes to ResultObserver.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.BasePresenter
import com.taldarex.wuye.Base.ResultObserver
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import com.taldarex.wuye.V2.saas_renovation.view.RenovationListView
import kotlin.jvm.internal.Ref

/**
 * 获取列表回调
 */
class WaitingListObserver(private val presenter: RenovationInspectionPresenter, private val status: Ref.ObjectRef<*>,
                          private val showLoadingDialog: Boolean, baseP: BasePresenter<*, *>, showLoading: Boolean) : ResultObserver<PagingBean<RenovationInspectionBean>>(baseP, showLoading) {

    override fun _onNext(data: PagingBean<RenovationInspectionBean>) {
        val view = presenter.view
        if (view is RenovationListView) {
            // The status is taken from the shared reference at delivery time and cast to String,
            // so a null or non-String value throws here.
            view.getRenovationList(data,status.element as String)
        }
    }
}
