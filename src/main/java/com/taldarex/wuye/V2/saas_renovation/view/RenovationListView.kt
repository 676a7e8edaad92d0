/*
 * Two overloads, each with a status label: a plain list for locally loaded lists, and a PagingBean
 * for server pages.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.learn.bean.PagingBean
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean

interface RenovationListView : BaseView {
    fun getRenovationList(data: List<RenovationInspectionBean>, status: String)

    fun getRenovationList(data: PagingBean<RenovationInspectionBean>, status: String)
}
