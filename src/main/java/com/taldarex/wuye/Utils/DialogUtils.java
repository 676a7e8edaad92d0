/*
 * Shows a non-cancellable AlertDialog and forwards its button clicks to the DialogInterface given
 * to getInstence, with one new helper per dialog. Type 2 sends left and right clicks to separate
 * callbacks; any other type shows a single button. The created dialog is kept in the static
 * robDialog, which all instances share. Callbacks and setCancelDisiss therefore act on whichever
 * dialog was shown most recently.
 */
package com.taldarex.wuye.Utils;

import android.app.AlertDialog;
import android.content.Context;

import com.taldarex.wuye.Interface.DialogInterface;

/**
 * 提示框：type 1 一个按钮，type 2 左右两个按钮；按钮回调里用 robDialog 关闭
 */
public class DialogUtils {

    /**
     * The dialog shown last.
     */
    public static AlertDialog robDialog;

    private DialogInterface mDialogInterface;

    private DialogUtils(DialogInterface dialogInterface) {
        mDialogInterface = dialogInterface;
    }

    public static DialogUtils getInstence(DialogInterface dialogInterface) {
        return new DialogUtils(dialogInterface);
    }

    /**
     * Type 2 shows leftText and rightText buttons; any other type shows one leftText button that
     * calls onClickListener.
     */
    public void setDialog(int type, Context context, String message, String leftText, String rightText) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false);
        if (type == 2) {
            builder.setNegativeButton(leftText, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    mDialogInterface.btnleftOnClickListener();
                }
            });
            builder.setPositiveButton(rightText, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    mDialogInterface.btnrightOnClickListener();
                }
            });
        } else {
            builder.setPositiveButton(leftText, new android.content.DialogInterface.OnClickListener() {
                @Override
                public void onClick(android.content.DialogInterface dialog, int which) {
                    mDialogInterface.onClickListener();
                }
            });
        }
        // This replaces the previous reference even if that dialog is still showing.
        robDialog = builder.create();
        robDialog.show();
    }

    /**
     * The dialog shown last stays up when touched outside; only its buttons close it.
     */
    public void setCancelDisiss() {
        // Must be called after setDialog. Until a dialog has been shown robDialog is null, and
        // this line throws NullPointerException.
        robDialog.setCanceledOnTouchOutside(false);
    }
}
