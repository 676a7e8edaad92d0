/*
 * Looks up the activity's WebView container by id, using the window's decor view as the root when
 * built from the activity alone. unbind clears the field and throws if it is called a second time.
 */
package com.taldarex.wuye.V2.webview.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ProcessApprovalActivity_ViewBinding implements Unbinder {
  private ProcessApprovalActivity target;

  public ProcessApprovalActivity_ViewBinding(ProcessApprovalActivity target) {
    // The decor view is the root of the whole window, so the search covers the full content set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public ProcessApprovalActivity_ViewBinding(ProcessApprovalActivity target, View source) {
    this.target = target;

    target.mWebViewGroup = Utils.findRequiredViewAsType(source, R.id.mWebViewGroup, "field 'mWebViewGroup'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ProcessApprovalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebViewGroup = null;
  }
}
