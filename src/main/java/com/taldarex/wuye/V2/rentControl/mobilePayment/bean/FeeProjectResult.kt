/*
 * Holds two lists of fee projects, in fields zqfee and lsfee.
 */
package com.taldarex.wuye.V2.rentControl.mobilePayment.bean

data class FeeProjectResult(val zqfee:ArrayList<FeeProjectBean>,val lsfee:ArrayList<FeeProjectBean>)
