/*
 * Binds BaseWebViewActivity's title, web view and back button from a root view, and routes back
 * clicks through a debouncing listener to the activity's onClick. The one-argument constructor
 * uses the window's decor view as that root. unbind clears the fields and the listener and can run
 * only once; a second call throws IllegalStateException.
 */
package com.taldarex.wuye.Base;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.widget.ProgressWebView;
import com.xinyuan.wuye.R;

public class BaseWebViewActivity_ViewBinding implements Unbinder {
  private BaseWebViewActivity target;

  private View taldarexBackView;

  public BaseWebViewActivity_ViewBinding(BaseWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BaseWebViewActivity_ViewBinding(final BaseWebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.static_webView, "field 'mWebView'", ProgressWebView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    BaseWebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mWebView = null;

    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
