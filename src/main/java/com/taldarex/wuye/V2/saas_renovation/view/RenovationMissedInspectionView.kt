/*
 * Receives the result text of ending a missed inspection.
 */
package com.taldarex.wuye.V2.saas_renovation.view

import com.taldarex.wuye.Base.BaseView

interface RenovationMissedInspectionView : BaseView {
    fun missedInspectionResult(result: String)
}
