package com.taldarex.base.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * 申请权限时显示在系统提示旁的说明：为什么需要这些权限
 */
class PermissionsDialogFragment : DialogFragment() {
    private var title: String = ""
    private var content: String = ""

    /**
     * Shows title and content; a fragment already added is left as it is.
     */
    fun show(manager: FragmentManager, title: String, content: String) {
        this.title = title
        this.content = content
        if (!isAdded) {
            show(manager, "PermissionsDialogFragment")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(if (title.isEmpty()) "权限说明" else "${title}权限使用说明")
            .setMessage(content)
            .create()
    }
}
