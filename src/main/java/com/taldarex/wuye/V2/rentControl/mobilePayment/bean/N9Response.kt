/*
 * Reply envelope that maps the JSON keys StateCode and Result onto a numeric code and a typed,
 * nullable payload.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

import com.google.gson.annotations.SerializedName

class N9Response<T> {
    @SerializedName("StateCode") var stateCode:Int=0
    @SerializedName("Result") var result:T?=null
}
