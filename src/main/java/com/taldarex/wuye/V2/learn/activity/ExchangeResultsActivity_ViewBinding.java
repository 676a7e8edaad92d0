/*
 * Binds an ExchangeResultsActivity's image, two text views and two text buttons to its fields.
 * Taps on both buttons go through debounced listeners to the same order_and_exchange_btn method.
 * That method receives the tapped View and must use it to tell the buttons apart. The button views
 * are also held here so unbind, which may run only once, can remove their listeners after nulling
 * the five fields.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ExchangeResultsActivity_ViewBinding implements Unbinder {
  private ExchangeResultsActivity target;

  private View orderAndExchangeBtnView;

  private View exchangeBtnView;

  public ExchangeResultsActivity_ViewBinding(ExchangeResultsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExchangeResultsActivity_ViewBinding(final ExchangeResultsActivity target, View source) {
    this.target = target;

    View view;
    target.exchange_results_img = Utils.findRequiredViewAsType(source, R.id.exchange_results_img, "field 'exchange_results_img'", ImageView.class);
    target.exchange_results_tv = Utils.findRequiredViewAsType(source, R.id.exchange_results_tv, "field 'exchange_results_tv'", TextView.class);
    target.exchange_tips = Utils.findRequiredViewAsType(source, R.id.exchange_tips, "field 'exchange_tips'", TextView.class);
    // The button is found once as a View and then cast to TextView, so the stored field and the
    // listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.order_and_exchange_btn, "field 'order_and_exchange_btn' and method 'order_and_exchange_btn'");
    target.order_and_exchange_btn = Utils.castView(view, R.id.order_and_exchange_btn, "field 'order_and_exchange_btn'", TextView.class);
    orderAndExchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order_and_exchange_btn(v);
      }
    });
    // Although its id is exchange_btn, this view routes to order_and_exchange_btn, the same
    // handler as the previous button.
    view = Utils.findRequiredView(source, R.id.exchange_btn, "field 'exchange_btn' and method 'order_and_exchange_btn'");
    target.exchange_btn = Utils.castView(view, R.id.exchange_btn, "field 'exchange_btn'", TextView.class);
    exchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.order_and_exchange_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    ExchangeResultsActivity target = this.target;
    // Throws if unbind already ran, since that run set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exchange_results_img = null;
    target.exchange_results_tv = null;
    target.exchange_tips = null;
    target.order_and_exchange_btn = null;
    target.exchange_btn = null;

    orderAndExchangeBtnView.setOnClickListener(null);
    orderAndExchangeBtnView = null;
    exchangeBtnView.setOnClickListener(null);
    exchangeBtnView = null;
  }
}
