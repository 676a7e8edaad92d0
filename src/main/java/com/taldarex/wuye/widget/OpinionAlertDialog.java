/*
 * A review dialog for an entry or exit bill. The caller sets whether the bill is an entry bill and
 * whether it passes, then shows the dialog. Each show builds the title from those two flags and
 * clears the opinion text and the inspected checkbox. Either button dismisses the dialog. Only 确定
 * passes the pass flag, the typed opinion and "Y" or "N" from the checkbox to the listener, and
 * only if a listener is set.
 */
package com.taldarex.wuye.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 审核意见弹窗: the opinion on an entry or exit bill and whether its site was inspected; 确定 hands them to
 * the listener with the result chosen before show (setPass).
 */
public class OpinionAlertDialog extends AlertDialog implements View.OnClickListener {
    private OpinionListener mListener;
    /**
     * Read when the title is set and again on confirm, so setPass must be called before show.
     */
    private boolean isPass;
    private boolean isEnter;

    public interface OpinionListener {
        /**
         * inspect is "Y" when the site was inspected, else "N".
         */
        void oPinionListener(boolean isPass, String opinion, String inspect);
    }

    public OpinionAlertDialog(Context context) {
        super(context);
    }

    public void setOnClickListener(OpinionListener listener) {
        mListener = listener;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setIsEnter(boolean enter) {
        isEnter = enter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_opinion);
        // An AlertDialog window has these flags unless its content needs input. Clearing them lets
        // the EditText take focus and bring up the soft keyboard.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        findViewById(R.id.tv_opinion_confirm).setOnClickListener(this);
        findViewById(R.id.tv_opinion_cancel).setOnClickListener(this);
    }

    @Override
    public void show() {
        // The first super.show runs onCreate, so the views found below exist only after this call.
        super.show();
        ((TextView) findViewById(R.id.tv_opinion_title)).setText((isEnter ? "进场单" : "退场单") + (isPass ? "通过" : "驳回"));
        ((EditText) findViewById(R.id.et_opinion)).setText("");
        ((CheckBox) findViewById(R.id.cb_inspect)).setChecked(false);
    }

    @Override
    public void onClick(View v) {
        // Dismissing keeps the views, so the opinion and checkbox are still read after it.
        dismiss();
        if (v.getId() == R.id.tv_opinion_confirm && mListener != null) {
            mListener.oPinionListener(isPass, ((EditText) findViewById(R.id.et_opinion)).getText().toString(),
                    ((CheckBox) findViewById(R.id.cb_inspect)).isChecked() ? "Y" : "N");
        }
    }
}
