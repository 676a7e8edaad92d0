/*
 * Connects an IntegralActivity to its layout. Two recycler views and four text views, one of them
 * the sign-in button, are stored in the activity's fields. Four clickable views get debounced
 * listeners that all call the activity's single onClick. Only sign_in_btn is both stored in the
 * activity and listened to; the detail, shop and transaction-record buttons are held only by this
 * binding. unbind may run once: it nulls the six fields and removes all four listeners.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  private View signInBtnView;

  private View integralDetailBtnView;

  private View integralShopBtnView;

  private View integralTransactionRecordBtnView;

  /**
   * The decor view is the search root, so the content view must be set first.
   */
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.sign_in_mRecyclerView = Utils.findRequiredViewAsType(source, R.id.sign_in_mRecyclerView, "field 'sign_in_mRecyclerView'", RecyclerView.class);
    target.earn_points_mRecyclerView = Utils.findRequiredViewAsType(source, R.id.earn_points_mRecyclerView, "field 'earn_points_mRecyclerView'", RecyclerView.class);
    target.integral_tv = Utils.findRequiredViewAsType(source, R.id.integral_tv, "field 'integral_tv'", TextView.class);
    target.earn_points_tv = Utils.findRequiredViewAsType(source, R.id.earn_points_tv, "field 'earn_points_tv'", TextView.class);
    target.sign_in_num = Utils.findRequiredViewAsType(source, R.id.sign_in_num, "field 'sign_in_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_in_btn, "field 'sign_in_btn' and method 'onClick'");
    target.sign_in_btn = Utils.castView(view, R.id.sign_in_btn, "field 'sign_in_btn'", TextView.class);
    signInBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are looked up only to attach listeners. onClick must check the View's id
    // to know which of the four was tapped.
    view = Utils.findRequiredView(source, R.id.integral_detail_btn, "method 'onClick'");
    integralDetailBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_shop_btn, "method 'onClick'");
    integralShopBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_transaction_record_btn, "method 'onClick'");
    integralTransactionRecordBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralActivity target = this.target;
    // Fails on a repeat call, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_in_mRecyclerView = null;
    target.earn_points_mRecyclerView = null;
    target.integral_tv = null;
    target.earn_points_tv = null;
    target.sign_in_num = null;
    target.sign_in_btn = null;

    // Each of the four views is released here so its listener no longer keeps the activity
    // reachable.
    signInBtnView.setOnClickListener(null);
    signInBtnView = null;
    integralDetailBtnView.setOnClickListener(null);
    integralDetailBtnView = null;
    integralShopBtnView.setOnClickListener(null);
    integralShopBtnView = null;
    integralTransactionRecordBtnView.setOnClickListener(null);
    integralTransactionRecordBtnView = null;
  }
}
