/*
 * Connects HouseNoPayFragment's annotated fields to views found by id in the inflated layout.
 * Clicks on the select-all checkbox, the pay-on-behalf view and the go-to-pay view are routed to
 * the fragment's onViewClicked. unbind reverses all of this by clearing the fields and listeners,
 * and can run only once per binding.
 */
package com.taldarex.wuye.V2.rentControl.house;

import android.support.annotation.CallSuper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.SpinnerView.NiceSpinner;

public class HouseNoPayFragment_ViewBinding implements Unbinder {
  private HouseNoPayFragment target;

  /**
   * These click views are kept so unbind can detach their listeners later.
   */
  private View iconClickView;
  private View payOnBehalfClickView;
  private View goToPayClickView;

  public HouseNoPayFragment_ViewBinding(final HouseNoPayFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // findRequiredView throws when the id is absent from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_payment_all_choice_icon, "field 'iv_payment_all_choice_icon' and method 'onViewClicked'");
    target.iv_payment_all_choice_icon = Utils.castView(view, R.id.iv_payment_all_choice_icon, "field 'iv_payment_all_choice_icon'", CheckBox.class);
    iconClickView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_choice_all_text = Utils.findRequiredViewAsType(source, R.id.tv_choice_all_text, "field 'tv_choice_all_text'", TextView.class);
    target.adjust_total_price = Utils.findRequiredViewAsType(source, R.id.adjust_total_price, "field 'adjust_total_price'", TextView.class);
    target.need_pay_total_price = Utils.findRequiredViewAsType(source, R.id.need_pay_total_price, "field 'need_pay_total_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay_on_behalf, "field 'mWinxTextView' and method 'onViewClicked'");
    target.mWinxTextView = Utils.castView(view, R.id.tv_pay_on_behalf, "field 'mWinxTextView'", TextView.class);
    payOnBehalfClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.niceSpinner = Utils.findRequiredViewAsType(source, R.id.niceSpinner, "field 'niceSpinner'", NiceSpinner.class);
    // The go-to-pay view has only a click binding and no fragment field.
    view = Utils.findRequiredView(source, R.id.tv_go_to_pay, "method 'onViewClicked'");
    goToPayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNoPayFragment target = this.target;
    // A second unbind fails here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.iv_payment_all_choice_icon = null;
    target.tv_choice_all_text = null;
    target.adjust_total_price = null;
    target.need_pay_total_price = null;
    target.mWinxTextView = null;
    target.mRefreshLayout = null;
    target.niceSpinner = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // click handlers.
    iconClickView.setOnClickListener(null);
    iconClickView = null;
    payOnBehalfClickView.setOnClickListener(null);
    payOnBehalfClickView = null;
    goToPayClickView.setOnClickListener(null);
    goToPayClickView = null;
  }
}
