/*
 * Fills EarnXPActivity's mRecyclerView from the layout and clears it again on unbind, which may
 * run only once per binding.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

/**
 * Binds only the recycler view. The layout must contain R.id.mRecyclerView, or construction throws
 * naming 'mRecyclerView'.
 */
public class EarnXPActivity_ViewBinding implements Unbinder {
  private EarnXPActivity target;

  /**
   * Looks the view up under the activity window's decor view, so the layout must be inflated
   * before this runs.
   */
  public EarnXPActivity_ViewBinding(EarnXPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EarnXPActivity_ViewBinding(EarnXPActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // this.target doubles as the bound flag: null means already unbound, and unbind then throws.
    EarnXPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
