/*
 * Fills PerformanceReviewDetailActivity's title list, main list, swipe refresh layout and role and
 * name text views from its view tree. unbind nulls those same five fields. No listeners are
 * attached here, so nothing else needs releasing.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class PerformanceReviewDetailActivity_ViewBinding implements Unbinder {
  private PerformanceReviewDetailActivity target;

  public PerformanceReviewDetailActivity_ViewBinding(PerformanceReviewDetailActivity target) {
    // Binding from the decor view requires the activity's content view to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  public PerformanceReviewDetailActivity_ViewBinding(PerformanceReviewDetailActivity target,
                                                     View source) {
    this.target = target;

    // Ids mix two R classes: title_list and roleName_tv use com.taldarex.wuye.R, the rest are fully
    // qualified to com.xinyuan.wuye.R.
    target.title_list = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'title_list'", RecyclerView.class);
    // Each lookup throws if its id is absent or the view has a different type, so every listed
    // view is required.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.roleName_tv = Utils.findRequiredViewAsType(source, R.id.roleName_tv, "field 'roleName_tv'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.name_tv, "field 'name_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    PerformanceReviewDetailActivity target = this.target;
    // Throws on a second call, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the views lets the activity drop its references to the layout after unbinding.
    target.title_list = null;
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.roleName_tv = null;
    target.name_tv = null;
  }
}
