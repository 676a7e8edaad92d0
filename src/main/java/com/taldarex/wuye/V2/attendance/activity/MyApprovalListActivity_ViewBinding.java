/*
 * Looks up a RecyclerView, a MagicIndicator and a SwipeRefreshLayout in the activity's view tree,
 * stores them in its fields, and nulls those fields on unbind. Each lookup throws if the id is
 * absent or the view has another type, so a layout change shows up as soon as the binding is
 * built.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyApprovalListActivity_ViewBinding implements Unbinder {
  private MyApprovalListActivity target;

  public MyApprovalListActivity_ViewBinding(MyApprovalListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source can be any root that contains all three ids; the one-argument constructor passes the
   * window's decor view.
   */
  public MyApprovalListActivity_ViewBinding(MyApprovalListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyApprovalListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind throw at the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.magic_indicator = null;
    target.mSwipeRefreshLayout = null;
  }
}
