/*
 * ButterKnife binder for EnterFormDetailActivity. The constructor looks up every required view by
 * id and assigns it to the matching package-visible field. It also wires the back, pass and reject
 * views to the activity's onClick through debouncing listeners. unbind reverses all of this by
 * nulling the fields and removing the listeners, and a second call throws.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class EnterFormDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private EnterFormDetailActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View taldarexBackView;
  private View unpassBtnView;
  private View passBtnView;

  /**
   * Uses the window's decor view as the search root, so the lookup covers the activity's whole
   * content view.
   */
  public EnterFormDetailActivity_ViewBinding(EnterFormDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EnterFormDetailActivity_ViewBinding(final EnterFormDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.device_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.device_list, "field 'device_list'", RecyclerView.class);
    target.weakCurrent_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.weakCurrent_list, "field 'weakCurrent_list'", RecyclerView.class);
    target.attachDevice_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.attachDevice_list, "field 'attachDevice_list'", RecyclerView.class);
    target.fireControl_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.fireControl_list, "field 'fireControl_list'", RecyclerView.class);
    target.electric_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.electric_list, "field 'electric_list'", RecyclerView.class);
    target.water_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.water_list, "field 'water_list'", RecyclerView.class);
    target.gas_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.gas_list, "field 'gas_list'", RecyclerView.class);
    target.auditor_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.auditor_list, "field 'auditor_list'", RecyclerView.class);
    target.assets_info = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.assets_info, "field 'assets_info'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
    target.project_name_tv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'project_name_tv'", TextView.class);
    // The contract_name_tv field is filled from the view whose id is contract_code_tv.
    target.contract_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.contract_code_tv, "field 'contract_name_tv'", TextView.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.operator_tv, "field 'operator_tv'", TextView.class);
    target.auditor_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.auditor_layout, "field 'auditor_layout'", LinearLayout.class);
    target.audit_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.audit_layout, "field 'audit_layout'", LinearLayout.class);
    // The three click views all call the one onClick, which branches on the clicked view's id. The
    // debouncing listener ignores further clicks that arrive before it re-enables itself, so a
    // rapid double tap does not run onClick twice.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.unpass_btn, "method 'onClick'");
    unpassBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.pass_btn, "method 'onClick'");
    passBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's view fields are nulled.
    EnterFormDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer holds these views; any later use of these fields in the
    // activity would hit null.
    target.taldarex_title = null;
    target.magicIndicator = null;
    target.device_list = null;
    target.weakCurrent_list = null;
    target.attachDevice_list = null;
    target.fireControl_list = null;
    target.electric_list = null;
    target.water_list = null;
    target.gas_list = null;
    target.auditor_list = null;
    target.assets_info = null;
    target.mScrollview = null;
    target.project_name_tv = null;
    target.contract_name_tv = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;
    target.auditor_layout = null;
    target.audit_layout = null;

    // The anonymous listeners capture target, so removing them drops the views' last reference to
    // the activity.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    unpassBtnView.setOnClickListener(null);
    unpassBtnView = null;
    passBtnView.setOnClickListener(null);
    passBtnView = null;
  }
}
