/*
 * Shows an AlertDialog whose title and message come from the caller. show stores the texts in
 * fields, then adds the fragment under TAG unless it is already added. onCreateDialog reads those
 * fields when building the dialog.
 */
package com.taldarex.base.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager

/**
 * 权限使用说明: shown beside the system permission prompt, dismissed by the caller when the
 * result arrives.
 */
class PermissionsDialogFragment : DialogFragment() {
    private var title: String = ""
    private var content: String = ""

    fun show(manager: FragmentManager, title: String, content: String) {
        this.title = title
        this.content = content
        // A second call while the dialog is shown only updates the fields, so the visible dialog
        // keeps its old text.
        if (!isAdded) {
            show(manager, TAG)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setMessage(content)
            .create()
    }

    companion object {
        const val TAG = "PermissionsDialogFragment"
    }
}
