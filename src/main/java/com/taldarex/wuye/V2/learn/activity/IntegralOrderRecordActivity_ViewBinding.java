/*
 * Finds the order-record screen's RecyclerView, MagicIndicator tab strip and SwipeRefreshLayout
 * and stores them in the activity's fields. unbind nulls those same three fields. No click
 * listeners are attached here, so nothing else needs releasing, and a second unbind call throws.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class IntegralOrderRecordActivity_ViewBinding implements Unbinder {
  private IntegralOrderRecordActivity target;

  public IntegralOrderRecordActivity_ViewBinding(IntegralOrderRecordActivity target) {
    // Uses the decor view as root, so the activity's content view must already be set or a
    // required view is reported missing.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderRecordActivity_ViewBinding(IntegralOrderRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralOrderRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any repeated unbind into an IllegalStateException instead of a
    // silent second pass.
    this.target = null;

    target.mRecyclerView = null;
    target.magicIndicator = null;
    target.mSwipeRefreshLayout = null;
  }
}
