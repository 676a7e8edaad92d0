/*
 * Carries an inspection list and a rectification list together; either defaults to null when
 * absent.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

data class InspectionAndRenovationInfo(
    val decorateBillInspectionListVOS: List<RenovationInspectionBean>? = null,
    val decorateBillDecreformVOS: List<RenovationRectifyBean>? = null
)
