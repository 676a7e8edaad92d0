package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

/**
 * Generic response wrapper. StateCode stays 0 and Result stays null until parsed JSON fills them.
 */
class N9Response<T> {
    var StateCode:Int=0
    var Result:T?=null
}
