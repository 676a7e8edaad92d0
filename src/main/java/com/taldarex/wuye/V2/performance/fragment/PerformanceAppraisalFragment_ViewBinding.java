/*
 * Assigns PerformanceAppraisalFragment's title list, performance list and swipe refresh layout
 * from a view passed in by the caller, and nulls them on unbind. There is no activity-style
 * constructor, so the caller must supply the fragment's view root.
 */
package com.taldarex.wuye.V2.performance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class PerformanceAppraisalFragment_ViewBinding implements Unbinder {
  private PerformanceAppraisalFragment target;

  /**
   * Source is the root to search, such as the fragment's inflated view. Any of the three views
   * missing makes this throw.
   */
  public PerformanceAppraisalFragment_ViewBinding(PerformanceAppraisalFragment target, View source) {
    this.target = target;

    target.title_list = Utils.findRequiredViewAsType(source, R.id.title_list, "field 'title_list'", RecyclerView.class);
    target.performance_list = Utils.findRequiredViewAsType(source, R.id.performance_list, "field 'performance_list'", RecyclerView.class);
    // The field name swipeRefreshLayout differs from the id mSwipeRefreshLayout, and that id comes
    // from the other R class.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceAppraisalFragment target = this.target;
    // target doubles as the bound flag, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_list = null;
    target.performance_list = null;
    target.swipeRefreshLayout = null;
  }
}
