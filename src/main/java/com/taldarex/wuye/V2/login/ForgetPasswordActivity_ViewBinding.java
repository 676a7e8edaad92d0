/*
 * Connects ForgetPasswordActivity's ten view fields to views found under a root view. Clicks on
 * the back icon, the get-code label and the verify button all go to its onClickView, which
 * switches on the clicked view's id. The three clickable views are also kept here so that unbind
 * can remove their listeners. Construction must run after the layout is set, and unbind may be
 * called only once; a second call throws.
 */
package com.taldarex.wuye.V2.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, which is how a repeated unbind is detected.
     */
    private ForgetPasswordActivity target;

    private View registerBackClickView;
    private View getCodeClickView;
    private View verifyClickView;

    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // The decor view covers the whole window, so ids anywhere in the content layout are found.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // A missing view raises an error whose message uses the quoted field and method
        // description.
        view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'mIvRegisterBack' and method 'onClickView'");
        target.mIvRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'mIvRegisterBack'", ImageView.class);
        registerBackClickView = view;
        // Each listener is debounced, so a quick second tap on back, get-code or verify is dropped
        // instead of running onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhone'", EditText.class);
        // Views that only need a field use findRequiredViewAsType, which does the lookup and the
        // cast in one step.
        target.mValidateCodeEdit = Utils.findRequiredViewAsType(source, R.id.validate_code_edit, "field 'mValidateCodeEdit'", EditText.class);
        // The get-code label is both a field, which the countdown timer updates, and a click
        // source.
        view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onClickView'");
        target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", TextView.class);
        getCodeClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mRlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'mRlCode'", RelativeLayout.class);
        target.mEtInitPassword = Utils.findRequiredViewAsType(source, R.id.et_init_password, "field 'mEtInitPassword'", EditText.class);
        target.mEtInputOlderPassword = Utils.findRequiredViewAsType(source, R.id.et_input_older_password, "field 'mEtInputOlderPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClickView'");
        target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
        verifyClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTvProtocolContent = Utils.findRequiredViewAsType(source, R.id.tv_protocol_content, "field 'mTvProtocolContent'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even if the activity object outlives its
        // window.
        target.mIvRegisterBack = null;
        target.mTvName = null;
        target.mPhone = null;
        target.mValidateCodeEdit = null;
        target.mGetValidateCode = null;
        target.mRlCode = null;
        target.mEtInitPassword = null;
        target.mEtInputOlderPassword = null;
        target.mBtnVerify = null;
        target.mTvProtocolContent = null;

        // Removing the listeners releases the anonymous classes that reference the activity.
        registerBackClickView.setOnClickListener(null);
        registerBackClickView = null;
        getCodeClickView.setOnClickListener(null);
        getCodeClickView = null;
        verifyClickView.setOnClickListener(null);
        verifyClickView = null;
    }
}
