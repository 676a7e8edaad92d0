/*
 * Connects PactWebViewActivity to its layout views and back-button click handler, in ButterKnife
 * binding form. The constructor looks up the web view, the title and the back view from the source
 * view, assigns them to the activity's fields and sends back-view clicks to the activity's
 * onClick. unbind clears those fields and the click listener, and it can run only once.
 */
package com.taldarex.wuye.V2.pact;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.ProgressWebView;

public class PactWebViewActivity_ViewBinding implements Unbinder {
  private PactWebViewActivity target;

  /**
   * Kept so unbind can remove the click listener it installed.
   */
  private View backView;

  public PactWebViewActivity_ViewBinding(PactWebViewActivity target) {
    // Uses the window's decor view as the root, so IDs are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public PactWebViewActivity_ViewBinding(final PactWebViewActivity target, View source) {
    this.target = target;

    // The required lookups throw if the ID is missing or the view has a different type, so a
    // layout mismatch fails at bind time.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.static_webView, "field 'mWebView'", ProgressWebView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PactWebViewActivity target = this.target;
    // Clearing target makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mTitle = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
