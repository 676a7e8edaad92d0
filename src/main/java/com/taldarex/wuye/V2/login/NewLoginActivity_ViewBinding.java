/*
 * Binds the login screen's widgets from a root view into the fields of a NewLoginActivity. It also
 * wires six of those views so that a click on any of them calls the activity's onClickView, which
 * tells them apart by view id. The constructor does all lookups, casts and listener setup in one
 * pass, and every listener captures the target activity. unbind may run only once: it clears every
 * field it set and detaches the six listeners. The view* fields keep the clickable views only so
 * that unbind can still reach them.
 */
package com.taldarex.wuye.V2.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.LineEditText;

public class NewLoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind nulls it, and that null is how a second unbind
   * call is detected.
   */
  private NewLoginActivity target;

  /**
   * This field and the five like it are held only so that unbind can detach each click listener
   * after the activity's fields have been nulled.
   */
  private View viewInputPhone;

  private View viewForgetPassword;

  private View viewRegister;

  private View viewBtnLogin;

  private View viewClickCheckBox;

  private View viewInputPassword;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups fail.
   */
  public NewLoginActivity_ViewBinding(NewLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewLoginActivity_ViewBinding(final NewLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and the method, when the id
    // is missing. A layout without this id therefore fails here at bind time rather than later
    // with a null.
    view = Utils.findRequiredView(source, R.id.tv_new_user_register, "field 'mRegister' and method 'onClickView'");
    // castView throws if the view found at this id is not a TextView.
    target.mRegister = Utils.castView(view, R.id.tv_new_user_register, "field 'mRegister'", TextView.class);
    viewRegister = view;
    // The debouncing listener drops a repeat click that arrives before clicks are re-enabled, so a
    // rapid double tap reaches onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mForgetPassword' and method 'onClickView'");
    target.mForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mForgetPassword'", TextView.class);
    viewForgetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_phone, "field 'mInputPhone' and method 'onClickView'");
    target.mInputPhone = Utils.castView(view, R.id.et_login_phone, "field 'mInputPhone'", LineEditText.class);
    viewInputPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_login_password, "field 'mInputPassword' and method 'onClickView'");
    target.mInputPassword = Utils.castView(view, R.id.et_login_password, "field 'mInputPassword'", LineEditText.class);
    viewInputPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClickView'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // These two are looked up and cast in one step and get no click listener here.
    target.protocol_content_tv = Utils.findRequiredViewAsType(source, R.id.protocol_content_tv, "field 'protocol_content_tv'", TextView.class);
    target.protocol_checkBox = Utils.findRequiredViewAsType(source, R.id.protocol_checkBox, "field 'protocol_checkBox'", CheckBox.class);
    // Bound as a plain View, so any view type at this id is accepted.
    view = Utils.findRequiredView(source, R.id.click_check_box, "field 'click_check_box' and method 'onClickView'");
    target.click_check_box = view;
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
    NewLoginActivity target = this.target;
    // A second unbind call throws here because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegister = null;
    target.mForgetPassword = null;
    target.mInputPhone = null;
    target.mInputPassword = null;
    target.mBtnLogin = null;
    target.protocol_content_tv = null;
    target.protocol_checkBox = null;
    target.click_check_box = null;

    // Each anonymous listener captures the activity, so clearing the listeners stops the views
    // from holding onto it.
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewInputPhone.setOnClickListener(null);
    viewInputPhone = null;
    viewInputPassword.setOnClickListener(null);
    viewInputPassword = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewClickCheckBox.setOnClickListener(null);
    viewClickCheckBox = null;
  }
}
