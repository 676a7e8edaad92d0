/*
 * Base activity that owns one loading dialog per screen, shown while a request runs and dismissed
 * when it ends or when the screen is destroyed.
 */
package com.taldarex.wuye.V2;

import android.support.v7.app.AppCompatActivity;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.LoadingCustomDialog;

/**
 * 页面基类：提供请求时的加载提示框
 */
public class TaldarexBaseActivity extends AppCompatActivity {

    private LoadingCustomDialog mAtDialog;

    /**
     * 显示加载提示框（同一页面复用一个）
     */
    public void showAtDialog() {
        // A finishing activity can no longer show a window, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (mAtDialog == null) {
            mAtDialog = new LoadingCustomDialog(this, R.style.taldarex_loading_dialog);
        }
        if (!mAtDialog.isShowing()) {
            mAtDialog.show();
        }
    }

    public void dismissAtDialog() {
        if (mAtDialog != null && mAtDialog.isShowing()) {
            mAtDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog's window does not outlive its activity.
        dismissAtDialog();
        super.onDestroy();
    }
}
