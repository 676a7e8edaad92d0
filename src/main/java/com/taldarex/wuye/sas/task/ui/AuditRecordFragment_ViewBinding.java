/*
 * Gives AuditRecordFragment its SwipeRefreshLayout and RecyclerView from the root view it is
 * handed, and clears both on unbind.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AuditRecordFragment_ViewBinding implements Unbinder {
  private AuditRecordFragment target;

  /**
   * Only this two-argument form exists, so the fragment's inflated view must be passed as source.
   */
  public AuditRecordFragment_ViewBinding(AuditRecordFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The field is spelled mRecycleView, and the assignment relies on that exact name on the
    // fragment.
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecycleView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AuditRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A repeated unbind finds target null and throws.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecycleView = null;
  }
}
