/*
 * Binds the order-detail screen's cover image, order, payment, logistics and address views into
 * the activity's fields, and routes taps on the cancel-order and payment buttons to the activity's
 * shared onClick method. Both buttons are stored in activity fields and also kept privately in the
 * binding, so unbind can detach their listeners after nulling every field. unbind must follow the
 * constructor and may run once; a second call throws IllegalStateException.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class IntegralOrderDetailActivity_ViewBinding implements Unbinder {
  private IntegralOrderDetailActivity target;

  private View cancelOrderBtnView;

  private View paymentBtnView;

  public IntegralOrderDetailActivity_ViewBinding(IntegralOrderDetailActivity target) {
    // Searches the window's decor view, so it must run after the content view is set, or every
    // required id lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralOrderDetailActivity_ViewBinding(final IntegralOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.coverLink_img = Utils.findRequiredViewAsType(source, R.id.coverLink_img, "field 'coverLink_img'", ImageView.class);
    target.commodityName_tv = Utils.findRequiredViewAsType(source, R.id.commodityName_tv, "field 'commodityName_tv'", TextView.class);
    target.present_tv = Utils.findRequiredViewAsType(source, R.id.present_tv, "field 'present_tv'", TextView.class);
    target.buyNum_tv = Utils.findRequiredViewAsType(source, R.id.buyNum_tv, "field 'buyNum_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.payment_number_tv = Utils.findRequiredViewAsType(source, R.id.payment_number_tv, "field 'payment_number_tv'", TextView.class);
    // The button is found once as a plain View and then cast to TextView for the field. That one
    // lookup serves both the field and the listener, and castView throws if the view under
    // cancel_order_btn is not a TextView.
    view = Utils.findRequiredView(source, R.id.cancel_order_btn, "field 'cancel_order_btn' and method 'onClick'");
    target.cancel_order_btn = Utils.castView(view, R.id.cancel_order_btn, "field 'cancel_order_btn'", TextView.class);
    cancelOrderBtnView = view;
    // Both buttons call the same target.onClick, so that method has to tell them apart by the
    // clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_btn, "field 'payment_btn' and method 'onClick'");
    target.payment_btn = Utils.castView(view, R.id.payment_btn, "field 'payment_btn'", TextView.class);
    paymentBtnView = view;
    // Taps are debounced, so a quick repeat tap on payment_btn reaches onClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.orderNumber_tv = Utils.findRequiredViewAsType(source, R.id.orderNumber_tv, "field 'orderNumber_tv'", TextView.class);
    target.createDt_tv = Utils.findRequiredViewAsType(source, R.id.createDt_tv, "field 'createDt_tv'", TextView.class);
    target.paymentDt_tv = Utils.findRequiredViewAsType(source, R.id.paymentDt_tv, "field 'paymentDt_tv'", TextView.class);
    target.actualPay_tv = Utils.findRequiredViewAsType(source, R.id.actualPay_tv, "field 'actualPay_tv'", TextView.class);
    // btn_line and address_layout_line are fetched as plain View with no cast, so whatever view
    // type carries those ids is accepted.
    target.btn_line = Utils.findRequiredView(source, R.id.btn_line, "field 'btn_line'");
    target.logistics_tv = Utils.findRequiredViewAsType(source, R.id.logistics_tv, "field 'logistics_tv'", TextView.class);
    target.logistics_order_tv = Utils.findRequiredViewAsType(source, R.id.logistics_order_tv, "field 'logistics_order_tv'", TextView.class);
    target.address_info_layout = Utils.findRequiredViewAsType(source, R.id.address_info_layout, "field 'address_info_layout'", LinearLayout.class);
    // The id for name_tv is read through a fully qualified R class rather than the imported one;
    // the lookup still throws if the layout has no view with that id.
    target.name_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.name_tv, "field 'name_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.address_layout_line = Utils.findRequiredView(source, R.id.address_layout_line, "field 'address_layout_line'");
  }

  @Override
  public void unbind() {
    IntegralOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before anything else makes any later unbind call fail the null check
    // above.
    this.target = null;

    // Nulling each field means the activity no longer holds these views once the binding is
    // released.
    target.coverLink_img = null;
    target.commodityName_tv = null;
    target.present_tv = null;
    target.buyNum_tv = null;
    target.state_tv = null;
    target.payment_number_tv = null;
    target.cancel_order_btn = null;
    target.payment_btn = null;
    target.orderNumber_tv = null;
    target.createDt_tv = null;
    target.paymentDt_tv = null;
    target.actualPay_tv = null;
    target.btn_line = null;
    target.logistics_tv = null;
    target.logistics_order_tv = null;
    target.address_info_layout = null;
    target.name_tv = null;
    target.address_tv = null;
    target.address_layout_line = null;

    // Each button's listener captures the activity, so it is removed before the binding drops its
    // own reference to the button.
    cancelOrderBtnView.setOnClickListener(null);
    cancelOrderBtnView = null;
    paymentBtnView.setOnClickListener(null);
    paymentBtnView = null;
  }
}
