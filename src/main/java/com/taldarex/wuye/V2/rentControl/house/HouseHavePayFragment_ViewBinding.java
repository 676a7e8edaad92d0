/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout in the inflated root by id and assigns
 * them to its package-visible fields, failing if either id is missing or has the wrong type.
 * unbind nulls those fields and the stored target.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class HouseHavePayFragment_ViewBinding implements Unbinder {
  private HouseHavePayFragment target;

  public HouseHavePayFragment_ViewBinding(HouseHavePayFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_has_pay, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    HouseHavePayFragment target = this.target;
    // A second unbind call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mRefreshLayout = null;
  }
}
