package com.taldarex.base.permission

import android.Manifest

/**
 * 权限组: the permission sets the screens ask for together.
 */
object PermissionConstant {
    /** 读写文件 */
    @JvmStatic
    val EXTERNAL_STORAGE = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )
}
