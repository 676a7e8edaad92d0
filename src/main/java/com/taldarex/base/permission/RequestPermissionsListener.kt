package com.taldarex.base.permission

/**
 * 请求权限回调: the tag is the one passed to requestPermission ("" when none was given).
 */
interface RequestPermissionsListener {
    fun onPermissionsAllow(tag: String)

    fun onPermissionsRefused(tag: String)
}
