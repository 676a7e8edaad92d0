/*
 * Finds the transaction-record screen's RecyclerView, MagicIndicator tab strip and
 * SwipeRefreshLayout and stores them in the activity's fields. No click handlers are set, so
 * unbind only has to null those three fields. A second unbind call throws because target is
 * already cleared.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntegralTransactionRecordActivity_ViewBinding implements Unbinder {
  private IntegralTransactionRecordActivity target;

  public IntegralTransactionRecordActivity_ViewBinding(IntegralTransactionRecordActivity target) {
    // Uses the decor view as the lookup root, so it must run after setContentView, or the required
    // views are reported missing.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralTransactionRecordActivity_ViewBinding(IntegralTransactionRecordActivity target,
      View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    // Like the other required lookups, this throws IllegalStateException naming the field if the
    // id is absent or is not a SwipeRefreshLayout.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralTransactionRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind usable once only.
    this.target = null;

    target.mRecyclerView = null;
    target.magicIndicator = null;
    target.mSwipeRefreshLayout = null;
  }
}
