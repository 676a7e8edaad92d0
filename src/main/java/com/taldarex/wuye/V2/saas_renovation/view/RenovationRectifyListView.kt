/*
 * Receives the rectify records for the list screen; the list may be null.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationRectifyBean

interface RenovationRectifyListView : BaseView {
    fun getRectifyListData(data: List<RenovationRectifyBean>?)
}
