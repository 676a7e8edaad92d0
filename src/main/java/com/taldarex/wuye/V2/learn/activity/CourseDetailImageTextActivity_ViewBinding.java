/*
 * Binds the activity's single WebView field, and unbind nulls it again. Binding must come before
 * any use of mWebView, and a second unbind throws.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CourseDetailImageTextActivity_ViewBinding implements Unbinder {
  private CourseDetailImageTextActivity target;

  public CourseDetailImageTextActivity_ViewBinding(CourseDetailImageTextActivity target) {
    // Uses the window's decor view as the root, so the search covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public CourseDetailImageTextActivity_ViewBinding(CourseDetailImageTextActivity target,
      View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    CourseDetailImageTextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
