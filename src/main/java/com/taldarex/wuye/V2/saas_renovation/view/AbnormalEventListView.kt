/*
 * Callbacks for the abnormal event screen: the event list, and the string result of saving one
 * event.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent

interface AbnormalEventListView : BaseView {
    fun getAbnormalEventList(data: List<RenovationAbnormalEvent>)

    fun saveAbnormalEventResult(data: String)
}
