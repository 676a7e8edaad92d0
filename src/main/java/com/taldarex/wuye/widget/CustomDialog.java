/*
 * Builder for a dialog in the taldarex_custom_dialog theme with no title bar and the caller's view
 * as content.
 */
package com.taldarex.wuye.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.taldarex.wuye.R;

/**
 * 自定义内容的对话框，用 Builder 设置内容 View 后创建
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private View mContentView;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(View view) {
            mContentView = view;
            return this;
        }

        public CustomDialog create() {
            CustomDialog dialog = new CustomDialog(mContext, R.style.taldarex_custom_dialog);
            // requestWindowFeature must come before setContentView, so it runs first; without a
            // content view the dialog is created empty.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (mContentView != null) {
                dialog.setContentView(mContentView);
            }
            return dialog;
        }
    }
}
