/*
 * Declares the two callbacks a view implements to receive person line point data and location
 * point results, on top of BaseView.
 */
package com.taldarex.wuye.V2.person_position_v2.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.person_position.bean.PersonLinePointBean
import com.taldarex.wuye.V2.person_position_v2.bean.LocationPointResult

/**
 * desc: 点位信息
 */

interface LocationPointView : BaseView {
    fun getPersonLineData(linePointBean: PersonLinePointBean)

    fun getLocationPoint(locationPointResult: LocationPointResult)
}
