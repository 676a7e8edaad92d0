/*
 * One fee row with all fields as strings defaulting to empty; implements Serializable.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

import java.io.Serializable

data class FeeBean(var pk_projectid:String="",var projectName: String="",var money:String="",var month:String="",var startTime:String="",var endTime:String="")
    : Serializable
