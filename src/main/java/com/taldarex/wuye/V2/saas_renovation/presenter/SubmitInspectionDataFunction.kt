/*
 * Turns a list of inspection bills into one upload: the model assembles them into a payload and
 * submits its string form, and the result mapper then re-emits the original list.
 */
package com.taldarex.wuye.V2.saas_renovation.presenter

import com.taldarex.wuye.V2.saas_renovation.bean.RenovationInspectionBean
import io.reactivex.Observable
import io.reactivex.functions.Function

class SubmitInspectionDataFunction(internal val presenter: RenovationInspectionPresenter) : Function<List<RenovationInspectionBean>, Observable<List<RenovationInspectionBean>>> {
    override fun apply(submitRenovationList: List<RenovationInspectionBean>): Observable<List<RenovationInspectionBean>> {
        val array = presenter.model.assembleSubmitData(submitRenovationList)

        // The response body is dropped, and downstream receives the same list objects that were
        // submitted.
        return presenter.model.submitInspectionData(array.toString())
                .flatMap(SubmitInspectionDataResultMapper(this, submitRenovationList))

    }
}
