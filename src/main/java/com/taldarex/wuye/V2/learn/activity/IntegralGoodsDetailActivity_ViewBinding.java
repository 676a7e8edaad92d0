/*
 * Looks up the goods-detail screen's banner, name and present text views and web view, stores them
 * in the activity's fields, and sends taps on the exchange button to the activity's exchange_btn
 * method. The constructor binds everything at once. After that, unbind clears the fields and
 * detaches the click listener, and it may run only once.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.youth.banner.Banner;

public class IntegralGoodsDetailActivity_ViewBinding implements Unbinder {
  private IntegralGoodsDetailActivity target;

  private View exchangeBtnView;

  public IntegralGoodsDetailActivity_ViewBinding(IntegralGoodsDetailActivity target) {
    // The window's decor view is the search root, so this constructor works only after the
    // activity has set its content view; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralGoodsDetailActivity_ViewBinding(final IntegralGoodsDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException, naming the quoted field, when the id is
    // absent or the view is not of the requested class.
    target.banner = Utils.findRequiredViewAsType(source, R.id.mBanner, "field 'banner'", Banner.class);
    target.commodityName_tv = Utils.findRequiredViewAsType(source, R.id.commodityName_tv, "field 'commodityName_tv'", TextView.class);
    target.present_tv = Utils.findRequiredViewAsType(source, R.id.present_tv, "field 'present_tv'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.mWebView, "field 'mWebView'", WebView.class);
    view = Utils.findRequiredView(source, R.id.exchange_btn, "method 'exchange_btn'");
    exchangeBtnView = view;
    // The debouncing listener ignores extra taps until it is re-enabled on a later main-thread
    // pass, so a fast double tap calls exchange_btn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.exchange_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralGoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.commodityName_tv = null;
    target.present_tv = null;
    target.mWebView = null;

    // Clearing the listener drops the button's path back to the activity, since the anonymous
    // listener captures target.
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
  }
}
