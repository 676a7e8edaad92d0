/*
 * Wires an OlderUserBindActivity's view fields to views found by id and sends clicks on the back
 * icon, the get-code text, the bind button and the change-user text to the activity's onClickView.
 * A constructor must run before the activity reads those fields. unbind undoes everything once: it
 * clears the fields, detaches the four click listeners and forgets the activity. ButterKnife's
 * required lookups throw when an id is absent, so a layout missing any of these ids fails at bind
 * time rather than later.
 */
package com.taldarex.wuye.V2.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class OlderUserBindActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private OlderUserBindActivity target;

  /**
   * Only views that got a click listener are kept here, so unbind can detach exactly those four
   * listeners.
   */
  private View ivBackView;
  private View getValidateCodeView;
  private View btnBindView;
  private View tvChangeUserView;

  public OlderUserBindActivity_ViewBinding(OlderUserBindActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OlderUserBindActivity_ViewBinding(final OlderUserBindActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the id is not found.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a second click arriving before the first is released, so a
    // quick double tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Views without click handlers are looked up and cast in one call, and no local reference is
    // kept.
    target.mTvRegisterName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvRegisterName'", TextView.class);
    target.mUserCodeEdit = Utils.findRequiredViewAsType(source, R.id.user_code_edit, "field 'mUserCodeEdit'", EditText.class);
    target.mEtOlderUserName = Utils.findRequiredViewAsType(source, R.id.et_older_user_name, "field 'mEtOlderUserName'", EditText.class);
    target.mEtInputOlderPassword = Utils.findRequiredViewAsType(source, R.id.et_input_older_password, "field 'mEtInputOlderPassword'", EditText.class);
    target.mEditBindPhone = Utils.findRequiredViewAsType(source, R.id.edit_bind_phone, "field 'mEditBindPhone'", EditText.class);
    target.mValidateCodeEdit = Utils.findRequiredViewAsType(source, R.id.validate_code_edit, "field 'mValidateCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.get_validate_code, "field 'mGetValidateCode' and method 'onClickView'");
    target.mGetValidateCode = Utils.castView(view, R.id.get_validate_code, "field 'mGetValidateCode'", TextView.class);
    getValidateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onClickView'");
    target.mBtnBind = Utils.castView(view, R.id.btn_bind, "field 'mBtnBind'", Button.class);
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_user, "field 'mTvChangeUser' and method 'onClickView'");
    target.mTvChangeUser = Utils.castView(view, R.id.tv_change_user, "field 'mTvChangeUser'", TextView.class);
    tvChangeUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    OlderUserBindActivity target = this.target;
    // A second call to unbind throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvRegisterName = null;
    target.mUserCodeEdit = null;
    target.mEtOlderUserName = null;
    target.mEtInputOlderPassword = null;
    target.mEditBindPhone = null;
    target.mValidateCodeEdit = null;
    target.mGetValidateCode = null;
    target.mBtnBind = null;
    target.mTvChangeUser = null;

    // Removing the listeners stops the views from keeping the anonymous listeners, and through
    // them the activity, reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    getValidateCodeView.setOnClickListener(null);
    getValidateCodeView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
    tvChangeUserView.setOnClickListener(null);
    tvChangeUserView = null;
  }
}
