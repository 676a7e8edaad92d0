/*
 * Pairs an id with a transfer flag, which default to an empty string and false.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

data class InspectionLockStatus(var id: String = "", var transfer: Boolean = false)
