/*
 * Connects a ChangeAccountActivity to its layout by assigning six view fields and routing clicks
 * on the back icon and the verify button to onClickView. The two clicked views are also kept in
 * this object so unbind can detach their listeners after clearing the activity's fields.
 * Construction needs the content view to be set already, since every lookup throws when a view is
 * missing.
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

public class ChangeAccountActivity_ViewBinding implements Unbinder {
  private ChangeAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener that was set on this view.
   */
  private View viewIvBack;

  private View viewBtnChangeAccountVerify;

  public ChangeAccountActivity_ViewBinding(ChangeAccountActivity target) {
    // Searches the window's decor view, which contains the content set by setContentView. That
    // call must therefore come before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  public ChangeAccountActivity_ViewBinding(final ChangeAccountActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. castView then checks the found
    // view's type and throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onClickView'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and forwards the remaining ones
    // to the activity with the clicked view, which onClickView switches on by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // mTvName is bound like the inputs, but no listener is attached to it.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mUserCodeEdit = Utils.findRequiredViewAsType(source, R.id.user_code_edit, "field 'mUserCodeEdit'", EditText.class);
    target.mEtOlderUserName = Utils.findRequiredViewAsType(source, R.id.et_older_user_name, "field 'mEtOlderUserName'", EditText.class);
    target.mEtInputOlderPassword = Utils.findRequiredViewAsType(source, R.id.et_input_older_password, "field 'mEtInputOlderPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_account_verify, "field 'mBtnChangeAccountVerify' and method 'onClickView'");
    target.mBtnChangeAccountVerify = Utils.castView(view, R.id.btn_change_account_verify, "field 'mBtnChangeAccountVerify'", Button.class);
    viewBtnChangeAccountVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangeAccountActivity target = this.target;
    // Set to null by the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mTvName = null;
    target.mUserCodeEdit = null;
    target.mEtOlderUserName = null;
    target.mEtInputOlderPassword = null;
    target.mBtnChangeAccountVerify = null;

    // Listeners are removed after the fields are cleared, so the views no longer hold an anonymous
    // listener that captures the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnChangeAccountVerify.setOnClickListener(null);
    viewBtnChangeAccountVerify = null;
  }
}
