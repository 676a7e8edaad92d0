/*
 * Binds the registration screen's ten widget fields into a NewRegisterActivity. It routes clicks
 * on four views (back, get code, verify and the checkbox tap area) to the activity's onClickView.
 * A missing id or a wrong view type throws during construction with the field description, so the
 * bind fails at once instead of leaving a field null. unbind clears the fields and the four
 * listeners and may run only once.
 */
package com.taldarex.wuye.V2.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class NewRegisterActivity_ViewBinding implements Unbinder {
  private NewRegisterActivity target;

  /**
   * This and the next three view references are held only so that unbind can detach their
   * listeners.
   */
  private View viewRegisterBack;

  private View viewGetValidateCode;

  private View viewBtnVerify;

  private View viewClickCheckBox;

  public NewRegisterActivity_ViewBinding(NewRegisterActivity target) {
    // Roots all lookups at the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public NewRegisterActivity_ViewBinding(final NewRegisterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_register_back, "field 'mIvRegisterBack' and method 'onClickView'");
    target.mIvRegisterBack = Utils.castView(view, R.id.iv_register_back, "field 'mIvRegisterBack'", ImageView.class);
    viewRegisterBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Field-only bindings: each is looked up and cast in one step, with no listener attached.
    target.mTvRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvRegisterName'", TextView.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'mPhoneEdit'", EditText.class);
    target.mValidateCodeEdit = Utils.findRequiredViewAsType(source, R.id.validate_code_edit, "field 'mValidateCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onClickView'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", TextView.class);
    viewGetValidateCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mEtInitInputPassword = Utils.findRequiredViewAsType(source, R.id.et_init_password, "field 'mEtInitInputPassword'", EditText.class);
    // The confirm-password field is bound from the et_input_older_password id.
    target.mEtConfirmInputPassword = Utils.findRequiredViewAsType(source, R.id.et_input_older_password, "field 'mEtConfirmInputPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'mBtnVerify' and method 'onClickView'");
    target.mBtnVerify = Utils.castView(view, R.id.btn_verify, "field 'mBtnVerify'", Button.class);
    viewBtnVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    target.mTvProtocolContent = Utils.findRequiredViewAsType(source, R.id.tv_protocol_content, "field 'mTvProtocolContent'", TextView.class);
    target.protocol_checkBox = Utils.findRequiredViewAsType(source, R.id.protocol_checkBox, "field 'protocol_checkBox'", CheckBox.class);
    // No field receives this view. It is kept only in viewClickCheckBox so that unbind can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.click_check_box, "method 'onClickView'");
    viewClickCheckBox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewRegisterActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRegisterBack = null;
    target.mTvRegisterName = null;
    target.mPhoneEdit = null;
    target.mValidateCodeEdit = null;
    target.mGetValidateCode = null;
    target.mEtInitInputPassword = null;
    target.mEtConfirmInputPassword = null;
    target.mBtnVerify = null;
    target.mTvProtocolContent = null;
    target.protocol_checkBox = null;

    // Each listener captures target, so removing the listeners keeps the views from holding the
    // activity.
    viewRegisterBack.setOnClickListener(null);
    viewRegisterBack = null;
    viewGetValidateCode.setOnClickListener(null);
    viewGetValidateCode = null;
    viewBtnVerify.setOnClickListener(null);
    viewBtnVerify = null;
    viewClickCheckBox.setOnClickListener(null);
    viewClickCheckBox = null;
  }
}
