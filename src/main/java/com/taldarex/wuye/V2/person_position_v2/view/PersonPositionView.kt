/*
 * Declares the one callback a view implements to receive a possibly null list of user fences.
 */
package com.taldarex.wuye.V2.person_position_v2.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.person_position_v2.bean.UserFence

/**
 * desc: 人员定位
 */

interface PersonPositionView : BaseView {
    fun getUserLocation(data: List<UserFence>?)
}
