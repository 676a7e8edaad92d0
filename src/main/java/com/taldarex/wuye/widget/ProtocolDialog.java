/*
 * A first-run agreement dialog with no title. Its text comes from ProtocolContentUtil, built from
 * the activity and a string resource. Agreeing only dismisses it; disagreeing dismisses it and
 * finishes the activity that opened it.
 */
package com.taldarex.wuye.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.Utils.ProtocolContentUtil;

/**
 * 首次启动的用户协议与隐私政策提示：同意后关闭，不同意则退出
 */
public class ProtocolDialog extends Dialog implements View.OnClickListener {

    /**
     * Used to build the text and, on disagree, finished.
     */
    private Activity mActivity;

    public ProtocolDialog(Activity activity) {
        super(activity, R.style.taldarex_custom_dialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_protocol);
        // Only the two buttons close it.
        setCancelable(false);
        TextView content = (TextView) findViewById(R.id.protocol_dialog_content);
        // The spannable text is built each time onCreate runs.
        content.setText(new ProtocolContentUtil(mActivity, mActivity.getString(R.string.protocol_dialog_content)).getSpannableString());
        // Needed for the clickable spans to respond to taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.protocol_dialog_agree).setOnClickListener(this);
        findViewById(R.id.protocol_dialog_disagree).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog first, so it is gone before its activity finishes.
        dismiss();
        if (v.getId() == R.id.protocol_dialog_disagree) {
            mActivity.finish();
        }
    }
}
