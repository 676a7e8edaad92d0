/*
 * Requests runtime permissions for a Fragment and reports the outcome, with the caller's tag, to a
 * RequestPermissionsListener. The convenience overloads set or clear tag and sometimes listener,
 * then pass to requestPermission(Array, Int). That method either reports success at once or asks
 * the system and shows an explanatory dialog. The host must forward the platform result to
 * onRequestPermissionsResult, which matches it against the stored request, notifies the listener
 * and closes the dialog.
 */
package com.taldarex.base.permission

import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.taldarex.base.dialog.PermissionsDialogFragment
import com.taldarex.base.util.PermissionUtils

/**
 * @description 片段如何请求权限
 */
class PermissionRequestFragment(val fragment: Fragment) : IPermissionRequest {
    /**
     * Defaults to the fragment when it implements RequestPermissionsListener. Overloads that take
     * a listener replace it for all later requests.
     */
    override var listener: RequestPermissionsListener? = null
    override var requestCode: Int = 1001
    override var permissions: Array<String> = arrayOf()
    /**
     * One dialog instance per requester, created on first use and reused.
     */
    private val permissionsDialogFragment: PermissionsDialogFragment by lazy { PermissionsDialogFragment() }
    /**
     * Handed unchanged to both listener callbacks. Overloads without a tag reset it to empty, so
     * an earlier tag does not carry into the next result.
     */
    var tag: String = ""

    init {
        if (fragment is RequestPermissionsListener) {
            listener = fragment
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

    /**
     * An empty array throws here, before any check is made.
     */
    override fun requestPermission(permissions: Array<String>, requestCode: Int) {
        if (permissions.isEmpty()) {
            throw NullPointerException("请求的权限未设置!")
        }

        // When every permission is already held, the listener is called at once and nothing is
        // stored or shown.
        if (checkPermissions(permissions)) {
            listener?.onPermissionsAllow(tag)
        } else {
            // Stored before asking so that only the answer to this exact request is accepted
            // later.
            this.requestCode = requestCode
            this.permissions = permissions
            fragment.requestPermissions(permissions, requestCode)
            // requireContext throws if the fragment is detached. The dialog is shown only for a
            // FragmentActivity host, because it needs supportFragmentManager.
            val ctx = fragment.requireContext()
            if (ctx is FragmentActivity) {
                with(PermissionDescriptionConfig.getDescription(permissions)) {
                    permissionsDialogFragment.show(ctx.supportFragmentManager, this.title, this.conent)
                }
            }
        }
    }

    /**
     * 检查权限
     */
    override fun checkPermissions(permissions: Array<String>): Boolean {
        val ctx = fragment.requireContext()
        return PermissionUtils.hasSelfPermissions(ctx, *permissions)
    }

    /**
     * 处理权限
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // A different code, an empty result or a different permission list produces no callback,
        // but the dialog is still closed below.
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

    /**
     * Order-sensitive: the result must list the same permissions in the same order as the stored
     * request.
     */
    private fun comparePermission(permissions: Array<String>): Boolean {
        return this.permissions.contentEquals(permissions)
    }

    // 判断是否同意权限result中是否有false
    private fun getPermissionsResult(grantResults: IntArray): Boolean {
        // Returns false at the first PERMISSION_DENIED and true otherwise. For example, [GRANTED,
        // DENIED] gives false, so one refusal refuses the whole request.
        var isAllowed = false
        grantResults.forEach {
            if (it == PackageManager.PERMISSION_DENIED) {
                return isAllowed
            }
        }
        return true.also { isAllowed = it }
    }
}
