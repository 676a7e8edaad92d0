/*
 * Callbacks that deliver the string results of the two fee submissions to the screen.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.view

import com.taldarex.wuye.Base.BaseView

interface FeesConfirmView:BaseView {
    fun submitTemFeeAction(result:String)
    fun createPeriodFeesAction(result:String)
}
