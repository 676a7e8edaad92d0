/*
 * Receives downloaded acceptance records; unlike most views here, it does not extend BaseView.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAcceptanceBean

interface RenovationAcceptanceListView {
    fun downloadAcceptanceData(list: List<RenovationAcceptanceBean>)
}
