/*
 * Wraps an AlertDialog built once from dialog_audit_alert, with 取消 and 确认 buttons. show refills
 * the title, the pass and fail choices and the reason on each call, so one instance can be reused
 * for several items. Pressing 确认 reads the pass radio and the reason field and hands them to the
 * listener from setAuditListener; 取消 or dismissing reports nothing.
 */
package com.taldarex.wuye.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.taldarex.wuye.R;

/**
 * 审核框：标题、合格 / 不合格，不合格时填写原因；确认后把结果交给 AuditListener
 */
public class AuditAlertDialog {

    public interface AuditListener {
        /**
         * @param isChecked true 合格
         * @param reason    不合格原因（合格时为空）
         */
        void onAudit(boolean isChecked, String reason);
    }

    private final AlertDialog mDialog;
    private final TextView mTitle;
    private final RadioButton mPass;
    private final RadioButton mNoPass;
    private final EditText mReason;
    /**
     * May be null or set after construction; the confirm handler reads it when clicked, so the
     * latest one set is used.
     */
    private AuditListener mAuditListener;

    public AuditAlertDialog(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_audit_alert, null);
        mTitle = view.findViewById(R.id.audit_title_tv);
        mPass = view.findViewById(R.id.audit_pass_rb);
        mNoPass = view.findViewById(R.id.audit_no_pass_rb);
        mReason = view.findViewById(R.id.audit_reason_et);
        mDialog = new AlertDialog.Builder(context)
                .setView(view)
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mAuditListener != null) {
                            boolean pass = mPass.isChecked();
                            // A passed audit always reports an empty reason, even if text was left
                            // in the field.
                            mAuditListener.onAudit(pass, pass ? "" : mReason.getText().toString());
                        }
                    }
                })
                .create();
    }

    public void setAuditListener(AuditListener auditListener) {
        mAuditListener = auditListener;
    }

    public void show(String title, boolean isChecked, String reason) {
        mTitle.setText(title);
        // Both buttons are set so the previous call's choice never carries over.
        mPass.setChecked(isChecked);
        mNoPass.setChecked(!isChecked);
        // The reason is filled even for a pass, so a reused dialog shows the given text; it is
        // dropped on confirm while pass stays checked.
        mReason.setText(reason);
        mDialog.show();
    }
}
