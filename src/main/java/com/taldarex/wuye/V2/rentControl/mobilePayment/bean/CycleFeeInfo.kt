/*
 * Holds one periodic fee item; endDate and paymentMoney default to empty and zero.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

data class CycleFeeInfo(
        var begindate:String,
        var monthmoney:Double,
        var periodunit:Int,
        var projectname:String,
        var endDate:String="",
        var paymentMoney:Double=0.0
)
