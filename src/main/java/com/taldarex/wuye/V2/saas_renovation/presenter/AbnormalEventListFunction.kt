/*
 * Fetches and saves the abnormal event list when the upstream value is zero, and forwards any
 * other value unchanged.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import io.reactivex.Observable
import io.reactivex.functions.Function

class AbnormalEventListFunction(internal val presenter: RenovationInspectionPresenter, private val ifStart: Boolean) : Function<Int, Observable<Int>> {

    override fun apply(it: Int): Observable<Int> {
        return if (it == 0) {
            presenter.model
                    .getAbnormalEventList(ifStart)
                    .map(AbnormalEventListMapper(this))

        } else {
            // A nonzero value such as 5 is emitted as is, with no request.
            Observable.just(it)
        }
    }

}
