/*
 * Assembles the given bills into one payload and submits it as a string, then flat-maps the
 * response back to the submitted list through its result mapper.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import io.reactivex.Observable
import io.reactivex.functions.Function

class SubmitInspectionPartDataFunction(internal val presenter: RenovationInspectionPresenter) : Function<List<RenovationInspectionBean>, Observable<List<RenovationInspectionBean>>> {
    override fun apply(submitRenovationList: List<RenovationInspectionBean>): Observable<List<RenovationInspectionBean>> {
        val array = presenter.model.assembleSubmitData(submitRenovationList)

        // Downstream receives the submitted list itself, not the server reply.
        return presenter.model.submitInspectionData(array.toString())
                .flatMap(SubmitInspectionPartDataResultMapper(this, submitRenovationList))

    }
}
