/*
 * Connects PayConfirmActivity's back button, title, pay button and fee list fields to views in its
 * layout, and clears them again in unbind. When only the activity is given, lookups run against
 * its decor view, so setContentView must come first. Each lookup throws if a view is missing or
 * has the wrong type, and no click listeners are attached here.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PayConfirmActivity_ViewBinding implements Unbinder {
  private PayConfirmActivity target;

  public PayConfirmActivity_ViewBinding(PayConfirmActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayConfirmActivity_ViewBinding(PayConfirmActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.recycler_cost_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_cost_list, "field 'recycler_cost_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PayConfirmActivity target = this.target;
    // A second unbind throws instead of clearing an already-detached target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are nulled, the activity must not touch those views again.
    target.taldarex_back = null;
    target.taldarex_title = null;
    target.tv_pay = null;
    target.recycler_cost_list = null;
  }
}
