/*
 * Butter Knife binding that fills PaymentDetailActivity's view fields by looking up required views
 * by id, and sets them back to null on unbind.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PaymentDetailActivity_ViewBinding implements Unbinder {
  private PaymentDetailActivity target;

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set, as it is after
    // setContentView in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDetailActivity_ViewBinding(PaymentDetailActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is missing from the layout or the view has
    // another type.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_owner = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_owner, "field 'tv_owner'", TextView.class);
    target.tv_total_money = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_total_money, "field 'tv_total_money'", TextView.class);
    target.tv_pay_money = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_pay_money, "field 'tv_pay_money'", TextView.class);
    target.recycler_cost_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_cost_list, "field 'recycler_cost_list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call before the fields are
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.tv_owner = null;
    target.tv_total_money = null;
    target.tv_pay_money = null;
    target.recycler_cost_list = null;
  }
}
