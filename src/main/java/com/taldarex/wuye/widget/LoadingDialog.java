package com.taldarex.wuye.widget;

import android.app.Activity;
import android.content.Context;

import com.taldarex.wuye.R;

/**
 * 加载提示框：setVisible 显示，setGone 隐藏
 */
public class LoadingDialog {

    private Context mContext;
    private LoadingCustomDialog mDialog;

    public LoadingDialog(Context context) {
        mContext = context;
        mDialog = new LoadingCustomDialog(context, R.style.taldarex_loading_dialog);
    }

    /**
     * Sets the tip text and returns this, so it can be chained after the constructor.
     */
    public LoadingDialog createLoadingDialog(String msg) {
        mDialog.setTipText(msg);
        return this;
    }

    public void setVisible() {
        // A finishing activity has no window to show a dialog on.
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void setVisible(String msg) {
        createLoadingDialog(msg);
        setVisible();
    }

    public void show() {
        setVisible();
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void setGone() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void dismiss() {
        setGone();
    }
}
