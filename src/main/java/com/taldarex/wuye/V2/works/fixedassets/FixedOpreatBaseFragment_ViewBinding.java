/*
 * Binds FixedOpreatBaseFragment's swipe layout and recycler view from the inflated fragment view,
 * and clears both in unbind, which may run only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FixedOpreatBaseFragment_ViewBinding implements Unbinder {
  private FixedOpreatBaseFragment target;

  /**
   * source is the fragment's inflated root given in onCreateView; a missing or wrongly typed view
   * throws here.
   */
  public FixedOpreatBaseFragment_ViewBinding(FixedOpreatBaseFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.environment_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.environment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FixedOpreatBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
