package com.taldarex.base.permission

/**
 * 权限请求: one implementation per host (PermissionRequestImpl for activities,
 * PermissionRequestFragment for fragments). Results come back through [listener], with the tag
 * given at request time.
 */
interface IPermissionRequest {
    var listener: RequestPermissionsListener?
    var requestCode: Int
    var permissions: Array<String>

    fun initRequestCode(requestCode: Int)

    fun requestPermission(permission: String)

    fun requestPermission(permission: String, listener: RequestPermissionsListener)

    fun requestPermission(permission: String, tag: String)

    fun requestPermission(permissions: Array<String>)

    fun requestPermission(permissions: Array<String>, tag: String)

    fun requestPermission(permissions: Array<String>, listener: RequestPermissionsListener)

    fun requestPermission(permissions: Array<String>, requestCode: Int)

    fun checkPermissions(permissions: Array<String>): Boolean

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray)
}
