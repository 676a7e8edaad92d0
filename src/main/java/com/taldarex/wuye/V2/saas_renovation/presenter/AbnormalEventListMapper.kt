/*
 * Checks an abnormal event response, saves its list when present, and turns the response into the
 * number of events received.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationAbnormalEvent
import io.reactivex.functions.Function

class AbnormalEventListMapper(private val outer: AbnormalEventListFunction) : Function<HttpResult<List<RenovationAbnormalEvent>>, Int> {
    override fun apply(it: HttpResult<List<RenovationAbnormalEvent>>): Int {
        // Runs before anything is saved, so the presenter handles a failed response first.
        outer.presenter.throwsError(it)
        if (it.data != null) {
            //列表数据不为空则重新存储
            outer.presenter.model.saveAbnormalEventList(it.data)

        }
        // A null list yields 0.
        return if (it.data != null) it.data!!.size else 0
    }

}
