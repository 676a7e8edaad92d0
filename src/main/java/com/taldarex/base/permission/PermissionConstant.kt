package com.taldarex.base.permission

import android.Manifest

/**
 * 常用的权限组
 */
object PermissionConstant {
    /** 文件读写 */
    @JvmStatic
    val EXTERNAL_STORAGE = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
}
