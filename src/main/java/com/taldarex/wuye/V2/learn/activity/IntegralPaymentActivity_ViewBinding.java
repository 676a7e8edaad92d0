/*
 * Binds the payment screen's goods summary, the receiver's name, phone and address inputs, a radio
 * group and the receiving-info layout into the activity's fields. It also sends taps on the
 * address-dialog trigger and the payment button to the activity's single onClick method. Those two
 * tappable views are kept only in the binding's private fields, which exist so unbind can remove
 * their listeners.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class IntegralPaymentActivity_ViewBinding implements Unbinder {
  private IntegralPaymentActivity target;

  private View showAddressDialogView;

  private View paymentBtnView;

  public IntegralPaymentActivity_ViewBinding(IntegralPaymentActivity target) {
    // Takes the decor view as root, so it must be called after the content view is set; any
    // missing id throws.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralPaymentActivity_ViewBinding(final IntegralPaymentActivity target, View source) {
    this.target = target;

    View view;
    target.coverLink_img = Utils.findRequiredViewAsType(source, R.id.coverLink_img, "field 'coverLink_img'", ImageView.class);
    target.commodityName_tv = Utils.findRequiredViewAsType(source, R.id.commodityName_tv, "field 'commodityName_tv'", TextView.class);
    target.present_tv = Utils.findRequiredViewAsType(source, R.id.present_tv, "field 'present_tv'", TextView.class);
    target.buyNum_tv = Utils.findRequiredViewAsType(source, R.id.buyNum_tv, "field 'buyNum_tv'", TextView.class);
    target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
    target.payment_number_tv = Utils.findRequiredViewAsType(source, R.id.payment_number_tv, "field 'payment_number_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    // Name, phone and detailed address are bound as EditText, so the activity can read what the
    // user types. A view of another class under these ids makes the lookup throw.
    target.name_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.name_tv, "field 'name_tv'", EditText.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", EditText.class);
    target.detail_address_tv = Utils.findRequiredViewAsType(source, R.id.detail_address_tv, "field 'detail_address_tv'", EditText.class);
    // radioGroup is resolved through a fully qualified R class, unlike most ids here.
    target.radioGroup = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.receiving_goods_info = Utils.findRequiredViewAsType(source, R.id.receiving_goods_info, "field 'receiving_goods_info'", LinearLayout.class);
    // Bound for its click only, so the activity gets no field for this view; onClick must identify
    // it by the clicked view.
    view = Utils.findRequiredView(source, R.id.show_address_dialog, "method 'onClick'");
    showAddressDialogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payment_btn, "method 'onClick'");
    paymentBtnView = view;
    // Both listeners call the same target.onClick, and debouncing stops a rapid double tap on
    // payment_btn from reaching it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IntegralPaymentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw at the check above.
    this.target = null;

    target.coverLink_img = null;
    target.commodityName_tv = null;
    target.present_tv = null;
    target.buyNum_tv = null;
    target.state_tv = null;
    target.payment_number_tv = null;
    target.address_tv = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.detail_address_tv = null;
    target.radioGroup = null;
    target.receiving_goods_info = null;

    // Removing each listener breaks the view's reference to the activity held by the captured
    // target.
    showAddressDialogView.setOnClickListener(null);
    showAddressDialogView = null;
    paymentBtnView.setOnClickListener(null);
    paymentBtnView = null;
  }
}
