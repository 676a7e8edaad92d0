/*
 * Wraps an AlertDialog with a message and the buttons 取消 and 确认, built once in the constructor.
 * Each button closes the dialog and calls the matching listener method. The three-argument
 * constructor leaves the dialog cancelable by back and outside touches.
 */
package com.taldarex.wuye.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认 / 取消两个按钮的提示框
 */
public class TwoButtonDialog {

    public interface DialogClickListener {
        /**
         * 确认
         */
        void sureBtnClick();

        /**
         * 取消
         */
        void negativeClick();
    }

    /**
     * Created once. showDialog and isShow act on this same instance, so it can be shown again
     * after closing.
     */
    private AlertDialog mDialog;

    public TwoButtonDialog(Context context, String message, DialogClickListener listener) {
        this(context, message, false, listener);
    }

    /**
     * @param mustChoose true: back and outside touches do not close it, only the two buttons do
     */
    public TwoButtonDialog(Context context, String message, boolean mustChoose, final DialogClickListener listener) {
        // The listener is called without a null check, so it must be non-null by the time a button
        // is tapped.
        mDialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(!mustChoose)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A cancel by back or outside touch does not come here; only the 取消 button
                        // calls negativeClick.
                        listener.negativeClick();
                    }
                })
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.sureBtnClick();
                    }
                })
                .create();
    }

    public void showDialog() {
        mDialog.show();
    }

    public boolean isShow() {
        return mDialog.isShowing();
    }
}
