package com.taldarex.base.permission

/**
 * 权限请求结果回调，参数为请求时带的标记（没有时为 ""）
 */
interface RequestPermissionsListener {
    fun onPermissionsAllow(permission: String)

    fun onPermissionsRefused(permission: String)
}
