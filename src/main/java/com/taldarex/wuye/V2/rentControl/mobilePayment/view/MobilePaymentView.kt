/*
 * Callbacks that hand the screen the parsed fee-project result and the period fee details, either
 * of which may be null.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.view

import com.taldarex.wuye.Base.BaseView
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.CycleFeeInfo
import com.taldarex.wuye.V2.rentControl.mobilePayment.bean.FeeProjectResult

interface MobilePaymentView : BaseView {
    fun getFeeProjectResult(data: FeeProjectResult?)
    fun queryPeriodFeeDetailAction(cycleFeeInfo:CycleFeeInfo?)

}
