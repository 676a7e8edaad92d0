/*
 * Binds AddSafeActivity's title, save button, text field and iv_content_voice image to their
 * layout ids. Clicks on the save button, that image and the back button are all sent to clickId.
 * The three clickable views are kept here so unbind can detach their listeners and clear the
 * activity's fields; after that, a second unbind call throws.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddSafeActivity_ViewBinding implements Unbinder {
  private AddSafeActivity target;

  private View rightView;

  private View voiceView;

  private View backView;

  public AddSafeActivity_ViewBinding(AddSafeActivity target) {
    // Searching from the decor view covers the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AddSafeActivity_ViewBinding(final AddSafeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRight' and method 'clickId'");
    target.mRight = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_safe, "field 'mEditText'", EditText.class);
    // The iv_content_voice view is stored as ivDelete and also given a click listener, which is
    // what makes the voice case in clickId reachable.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.iv_content_voice, "field 'ivDelete' and method 'clickId'");
    target.ivDelete = Utils.castView(view, com.taldarex.wuye.R.id.iv_content_voice, "field 'ivDelete'", ImageView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickId'");
    backView = view;
    // Back is bound only as a click target, not to a field, so clickId recognises it by id alone.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddSafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mEditText = null;
    target.ivDelete = null;

    // Listeners are removed before the references are nulled, so these views stop calling into the
    // released activity.
    rightView.setOnClickListener(null);
    rightView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
