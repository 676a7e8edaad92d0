/*
 * Binds the exit-form screen's views to fields of AddExitFormActivity, routes clicks on five views
 * to its onClick, and undoes all of it in unbind. The constructor looks up each id in the given
 * source view. It fails at once if a view is absent or of the wrong type. Every clickable view is
 * kept in its own field so unbind can later detach its listener. Binding must run after the layout
 * is inflated, since lookups search the existing view tree. unbind may run only once, and
 * afterwards the activity's bound fields read null.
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

public class AddExitFormActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private AddExitFormActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the activity gets
   * a field for just one of them.
   */
  private View viewSelectProjectBtn;

  private View viewTaldarexBack;

  private View viewEnterFormBtn;

  private View viewSelectTimeBtn;

  private View viewConfirmBtn;

  /**
   * Uses the window's decor view as the search root, so every id below must be somewhere in the
   * activity's view tree.
   */
  public AddExitFormActivity_ViewBinding(AddExitFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddExitFormActivity_ViewBinding(final AddExitFormActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the field if the id is
    // missing or the view is not of the requested class, so a layout change that drops or retypes
    // a view fails here at bind time. This line, the back line and the confirm line take ids from
    // com.xinyuan.wuye.R; all other lines name com.taldarex.wuye.R explicitly.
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
    // select_project_btn is both a field and a click target, so the found view is cast separately
    // for the field and also kept for unbind.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_project_btn, "field 'select_project_btn' and method 'onClick'");
    target.select_project_btn = Utils.castView(view, com.taldarex.wuye.R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    viewSelectProjectBtn = view;
    // Every click in this binding goes to the same target.onClick, which must tell the views apart
    // by id. The debouncing listener drops taps that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Stored as a plain View with no cast, so any view type at this id is accepted.
    target.select_project_line = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_project_line, "field 'select_project_line'");
    target.enter_form_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_form_tv, "field 'enter_form_tv'", TextView.class);
    target.project_name = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.project_name, "field 'project_name'", TextView.class);
    target.exit_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.exit_time_tv, "field 'exit_time_tv'", TextView.class);
    target.enter_item_detail_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_item_detail_layout, "field 'enter_item_detail_layout'", LinearLayout.class);
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
    target.enter_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.enter_time_tv, "field 'enter_time_tv'", TextView.class);
    target.area_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    target.deposit_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.deposit_tv, "field 'deposit_tv'", TextView.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.operator_tv, "field 'operator_tv'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.money_tv, "field 'money_tv'", TextView.class);
    // The back, enter-form, select-time and confirm views are bound for clicks only; the activity
    // holds no field for them.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.enter_form_btn, "method 'onClick'");
    viewEnterFormBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_time_btn, "method 'onClick'");
    viewSelectTimeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_btn, "method 'onClick'");
    viewConfirmBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases the activity's views and the click listeners, whose anonymous classes hold a
   * reference to the activity.
   */
  @Override
  public void unbind() {
    AddExitFormActivity target = this.target;
    // A second call throws instead of silently running on a cleared binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so the guard above trips on any later call.
    this.target = null;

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
    target.select_project_btn = null;
    target.select_project_line = null;
    target.enter_form_tv = null;
    target.project_name = null;
    target.exit_time_tv = null;
    target.enter_item_detail_layout = null;
    target.merchant_name_tv = null;
    target.merchant_num_tv = null;
    target.enter_time_tv = null;
    target.area_tv = null;
    target.signatory_tv = null;
    target.deposit_tv = null;
    target.operator_tv = null;
    target.money_tv = null;

    // Detaching each listener removes the path from the view back to the activity through the
    // anonymous listener class.
    viewSelectProjectBtn.setOnClickListener(null);
    viewSelectProjectBtn = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewEnterFormBtn.setOnClickListener(null);
    viewEnterFormBtn = null;
    viewSelectTimeBtn.setOnClickListener(null);
    viewSelectTimeBtn = null;
    viewConfirmBtn.setOnClickListener(null);
    viewConfirmBtn = null;
  }
}
