/*
 * Connects UpdatePhoneActivity's phone and code inputs and its code button to views in a root
 * layout. Clicks on both the code button and the confirm button go to the activity's single
 * onClick, which must tell them apart by view id. The two button views are kept in private fields
 * so unbind can detach their listeners. unbind also nulls the activity's fields and throws
 * IllegalStateException if called again.
 */
package com.taldarex.wuye.Activity.Setting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
  private UpdatePhoneActivity target;

  private View codeBtnView;
  private View confirmBtnView;

  public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phone_edit_tv = Utils.findRequiredViewAsType(source, R.id.phone_edit_tv, "field 'phone_edit_tv'", EditText.class);
    target.code_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.code_tv, "field 'code_tv'", EditText.class);
    // The code button is both a field and a click source, so it is found once as a View and then
    // cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.code_btn, "field 'code_btn' and method 'onClick'");
    target.code_btn = Utils.castView(view, R.id.code_btn, "field 'code_btn'", TextView.class);
    codeBtnView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so onClick isn't
    // run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The confirm button has no field on the activity; only its listener is bound, and
    // confirmBtnView keeps the view so unbind can remove it.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phone_edit_tv = null;
    target.code_tv = null;
    target.code_btn = null;

    codeBtnView.setOnClickListener(null);
    codeBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
