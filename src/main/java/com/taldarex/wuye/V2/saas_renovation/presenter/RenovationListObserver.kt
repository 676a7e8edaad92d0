/*
 * Observer for a paged inspection list request: on success it forwards the page, together with a
 * status string, to the list view.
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
class RenovationListObserver(private val presenter: RenovationInspectionPresenter, private val status: Ref.ObjectRef<*>,
                           baseP: BasePresenter<*, *>) : ResultObserver<PagingBean<RenovationInspectionBean>>(baseP) {

    override fun _onNext(data: PagingBean<RenovationInspectionBean>) {
        val view = presenter.view
        if (view is RenovationListView) {
            // The status is read from the shared reference when the page arrives, not at
            // subscription, so the latest value is used; a null or non-String value makes the cast
            // throw.
            view.getRenovationList(data,status.element as String)
        }
    }
}
