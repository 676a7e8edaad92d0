/*
 * Connects an AddEnterFormActivity's views to its fields and sends clicks on five of those views
 * to the activity's onClick, then undoes that connection on unbind. The constructor finds each
 * required view under a root view, casts it, and stores it on the target. For each clickable view
 * it attaches a listener and keeps the view in a field of this class so unbind can detach it.
 * unbind clears the target reference, nulls every field the constructor set, and removes all five
 * listeners, so it can succeed only once per instance.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AddEnterFormActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the flag that the bindings are
   * still live.
   */
  private AddEnterFormActivity target;

  /**
   * These five fields keep the clickable views only so that unbind can remove their listeners,
   * since back, select-contact and confirm have no field on the target.
   */
  private View enterTimeBtnView;

  private View confirmBtnView;

  private View backView;

  private View selectProjectBtnView;

  private View selectContactBtnView;

  /**
   * The window's decor view is the search root, so every id is looked up across the whole activity
   * window; the activity's content must already be set, or the required lookups fail and throw.
   */
  public AddEnterFormActivity_ViewBinding(AddEnterFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException when the id is missing under source or the
   * view has the wrong type, and the quoted text names the field or method in that message.
   */
  public AddEnterFormActivity_ViewBinding(final AddEnterFormActivity target, View source) {
    this.target = target;

    View view;
    // Ids resolve through two R classes: the imported one for title, project name, back and
    // confirm, and the fully qualified com.taldarex.wuye.R for all others.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.device_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.device_list, "field 'device_list'", RecyclerView.class);
    target.weakCurrent_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.weakCurrent_list, "field 'weakCurrent_list'", RecyclerView.class);
    target.attachDevice_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.attachDevice_list, "field 'attachDevice_list'", RecyclerView.class);
    target.fireControl_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.fireControl_list, "field 'fireControl_list'", RecyclerView.class);
    target.electric_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.electric_list, "field 'electric_list'", RecyclerView.class);
    target.water_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.water_list, "field 'water_list'", RecyclerView.class);
    target.gas_list = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.gas_list, "field 'gas_list'", RecyclerView.class);
    target.assets_info = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.assets_info, "field 'assets_info'", TextView.class);
    target.mScrollview = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.mScrollview, "field 'mScrollview'", NestedScrollView.class);
    target.project_name_tv = Utils.findRequiredViewAsType(source, R.id.project_name_tv, "field 'project_name_tv'", TextView.class);
    target.contract_code_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.contract_code_tv, "field 'contract_code_tv'", TextView.class);
    // The view is looked up once and reused for the typed field, the listener and the stored
    // reference, so all three point to the same object.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_project_btn, "field 'select_project_btn' and method 'onClick'");
    target.select_project_btn = Utils.castView(view, com.taldarex.wuye.R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    selectProjectBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, and each click is forwarded with the
    // clicked view so onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // No type is given here, so the field receives a plain View.
    target.select_project_line = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_project_line, "field 'select_project_line'");
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_name_tv, "field 'merchant_name_tv'", EditText.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_num_tv, "field 'merchant_num_tv'", EditText.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.enter_time_btn, "field 'enter_time_btn' and method 'onClick'");
    target.enter_time_btn = Utils.castView(view, com.taldarex.wuye.R.id.enter_time_btn, "field 'enter_time_btn'", LinearLayout.class);
    enterTimeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.enter_time_img = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_time_img, "field 'enter_time_img'", ImageView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.area_tv, "field 'area_tv'", EditText.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.signatory_tv, "field 'signatory_tv'", EditText.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.deposit_tv, "field 'deposit_tv'", EditText.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.operator_tv, "field 'operator_tv'", EditText.class);
    // Back, select-contact and confirm get only a click listener and no field on the target.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_contact_btn, "method 'onClick'");
    selectContactBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    confirmBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the remaining steps can still reach the
    // activity.
    AddEnterFormActivity target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding on to views after they are released.
    target.taldarex_title = null;
    target.magicIndicator = null;
    target.device_list = null;
    target.weakCurrent_list = null;
    target.attachDevice_list = null;
    target.fireControl_list = null;
    target.electric_list = null;
    target.water_list = null;
    target.gas_list = null;
    target.assets_info = null;
    target.mScrollview = null;
    target.project_name_tv = null;
    target.contract_code_tv = null;
    target.select_project_btn = null;
    target.select_project_line = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.enter_time_btn = null;
    target.enter_time_img = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;

    // The anonymous listeners hold the activity, so they are removed before the view references
    // are dropped; calling this before the constructor finishes would throw NullPointerException
    // here.
    selectProjectBtnView.setOnClickListener(null);
    selectProjectBtnView = null;
    enterTimeBtnView.setOnClickListener(null);
    enterTimeBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectContactBtnView.setOnClickListener(null);
    selectContactBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
