/*
 * Checks runtime permissions one by one with ContextCompat and stops at the first one not granted.
 * With no permissions passed, the loop never runs and the result is true.
 */
package com.taldarex.base.util

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

object PermissionUtils {
    /**
     * True only when every given permission is already granted.
     */
    @JvmStatic
    fun hasSelfPermissions(context: Context, vararg permissions: String): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
