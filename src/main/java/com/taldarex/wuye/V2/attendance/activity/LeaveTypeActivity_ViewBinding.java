/*
 * Binds the activity's RecyclerView field from the layout and clears it on unbind. The
 * one-argument constructor searches from the window's decor view, so the layout must already be
 * set.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class LeaveTypeActivity_ViewBinding implements Unbinder {
  private LeaveTypeActivity target;

  public LeaveTypeActivity_ViewBinding(LeaveTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LeaveTypeActivity_ViewBinding(LeaveTypeActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LeaveTypeActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
