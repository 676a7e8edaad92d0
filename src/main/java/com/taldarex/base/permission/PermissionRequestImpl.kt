/*
 * Does the same permission flow for an Activity host, using ActivityCompat to issue the system
 * request. Overloads set or clear the shared tag and listener state and then pass to
 * requestPermission(Array, Int). That method keeps the requested array and code for matching. The
 * explanatory dialog from PermissionDescriptionConfig stays open until onRequestPermissionsResult,
 * which the activity must forward, reports allow or refuse and dismisses it.
 */
package com.taldarex.base.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.support.v4.app.ActivityCompat
import android.support.v4.app.FragmentActivity
import com.taldarex.base.dialog.PermissionsDialogFragment
import com.taldarex.base.util.PermissionUtils

/**
 * 只能用于在activity中使用
 */
class PermissionRequestImpl(val activity: Activity) : IPermissionRequest {
    /** 请求权限回调 */
    override var listener: RequestPermissionsListener? = null
    /**
     * Used by every overload without an explicit code. It changes only through initRequestCode or
     * when a request with a new code reaches the system.
     */
    override var requestCode: Int = 1001
    override var permissions: Array<String> = arrayOf()
    /**
     * A single lazily created dialog, shown and dismissed again for each request.
     */
    private val permissionsDialogFragment: PermissionsDialogFragment by lazy { PermissionsDialogFragment() }
    /**
     * Echoed back to the listener. Untagged overloads clear it so results are not reported under a
     * stale tag.
     */
    var tag = ""

    init {
        if (activity is RequestPermissionsListener) {
            // An activity that implements the listener receives results unless a listener overload
            // replaces it.
            listener = activity
        }
    }

    override fun initRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    override fun requestPermission(permission: String) {
        tag = ""
        requestPermission(arrayOf(permission), requestCode)
    }

    override fun requestPermission(permission: String, listener: RequestPermissionsListener) {
        tag = ""
        this.listener = listener
        requestPermission(arrayOf(permission), requestCode)
    }

    override fun requestPermission(permission: String, tag: String) {
        this.tag = tag
        requestPermission(arrayOf(permission), requestCode)
    }

    override fun requestPermission(permissions: Array<String>) {
        tag = ""
        requestPermission(permissions, requestCode)
    }

    override fun requestPermission(permissions: Array<String>, tag: String) {
        this.tag = tag
        requestPermission(permissions, requestCode)
    }

    override fun requestPermission(permissions: Array<String>, listener: RequestPermissionsListener) {
        tag = ""
        this.listener = listener
        requestPermission(permissions, requestCode)
    }

    override fun requestPermission(permissions: Array<String>, requestCode: Int) {
        // All overloads end here, and an empty permission array throws.
        if (permissions.isEmpty()) {
            throw NullPointerException("请求的权限未设置!")
        }

        // Permissions that are already granted skip the system prompt and the dialog, and leave
        // the stored request unchanged.
        if (checkPermissions(permissions)) {
            listener?.onPermissionsAllow(tag)
        } else {
            this.requestCode = requestCode
            this.permissions = permissions
            // The dialog appears only for a FragmentActivity. A plain Activity gets the system
            // prompt with no explanation.
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
            if (activity is FragmentActivity) {
                with(PermissionDescriptionConfig.getDescription(permissions)) {
                    permissionsDialogFragment.show(activity.supportFragmentManager, this.title, this.conent)
                }
            }
        }
    }

    /**
     * 检查权限
     */
    override fun checkPermissions(permissions: Array<String>): Boolean {
        return PermissionUtils.hasSelfPermissions(activity, *permissions)
    }

    /**
     * 处理权限
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A mismatched code, an empty grant array or a changed permission list is ignored
        // silently. The dialog is closed in every case.
        if (requestCode == this.requestCode && grantResults.isNotEmpty()) {
            if (comparePermission(permissions)) {
                if (getPermissionsResult(grantResults)) {
                    listener?.onPermissionsAllow(tag)
                } else {
                    listener?.onPermissionsRefused(tag)
                }
            }
        }
        if (permissionsDialogFragment.isVisible) {
            permissionsDialogFragment.dismiss()
        }
    }

    private fun comparePermission(permissions: Array<String>): Boolean {
        // contentEquals compares element by element, so the same permissions in a different order
        // do not match.
        return this.permissions.contentEquals(permissions)
    }

    // 判断是否同意权限result中是否有false
    private fun getPermissionsResult(grantResults: IntArray): Boolean {
        // Any PERMISSION_DENIED returns false immediately, and only an all-granted array returns
        // true. The empty case never arrives because the caller checks for it first.
        var isAllowed = false
        grantResults.forEach {
            if (it == PackageManager.PERMISSION_DENIED) {
                return isAllowed
            }
        }
        return true.also { isAllowed = it }
    }

}
