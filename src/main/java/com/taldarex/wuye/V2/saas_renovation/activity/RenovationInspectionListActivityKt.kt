@file:JvmName("RenovationInspectionListActivityKt")

package com.taldarex.wuye.V2.saas_renovation.activity

/**
 * Private to this file, so it cannot clash with a TAG in other files of the package.
 */
private const val TAG = "Renovation"
