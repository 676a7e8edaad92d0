/*
 * Hands an upload response to the presenter's error check and afterwards emits the bills that were
 * uploaded instead of the reply.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.Base.HttpResult
import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import io.reactivex.Observable
import io.reactivex.functions.Function

class UploadInspectionPartDataResultMapper(private val outer: UploadInspectionPartDataFunction, private val submitRenovationList: List<RenovationInspectionBean>) : Function<HttpResult<String>, Observable<List<RenovationInspectionBean>>> {
    override fun apply(it: HttpResult<String>): Observable<List<RenovationInspectionBean>> {
        outer.presenter.throwsError(it)
        // The reply's string data is not used.
        return Observable.just(submitRenovationList)
    }
}
