/*
 * Assigns PerformanceReviewFragment's RecyclerView and SwipeRefreshLayout from a supplied view
 * root and nulls both on unbind. Only these two required lookups are made, and no listeners are
 * attached.
 */
package com.taldarex.wuye.V2.performance.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PerformanceReviewFragment_ViewBinding implements Unbinder {
  private PerformanceReviewFragment target;

  /**
   * The caller passes the root to search, typically the fragment's inflated view. A missing or
   * mistyped view throws.
   */
  public PerformanceReviewFragment_ViewBinding(PerformanceReviewFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PerformanceReviewFragment target = this.target;
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release its references to the view tree.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
