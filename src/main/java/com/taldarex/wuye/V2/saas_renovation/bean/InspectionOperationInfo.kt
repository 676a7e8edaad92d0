/*
 * Holds an operation type string and an optional string map, which stays null until assigned.
 */
package com.taldarex.wuye.V2.saas_renovation.bean

class InspectionOperationInfo(var operationType: String = "") {

    var info: Map<String, String>? = null
}
