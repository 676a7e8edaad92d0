/*
 * Looks up the shop screen's RecyclerView and SwipeRefreshLayout and stores them in the activity's
 * fields; unbind clears both and may be called only once.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class IntegralShopActivity_ViewBinding implements Unbinder {
  private IntegralShopActivity target;

  public IntegralShopActivity_ViewBinding(IntegralShopActivity target) {
    // Searches the window's decor view, so the content view must already be set or the required
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralShopActivity_ViewBinding(IntegralShopActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The field is named swipeRefreshLayout but is bound to the view with id mSwipeRefreshLayout.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Once target is null, a repeated unbind call fails the null check and throws
    // IllegalStateException.
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
