/*
 * Binds views from UpdateEnterFormActivity's layout to the activity's fields and sends clicks on
 * five of them to its onClick, then undoes both in unbind(). The constructor looks up every
 * required id under a root view through ButterKnife's Utils, writes typed references into the
 * target, and keeps each clickable view in a field of its own. unbind() reads that shared state:
 * it clears the target's fields, detaches the five listeners, and can run only once per binding.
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

public class UpdateEnterFormActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first thing in unbind(); a null here marks the bindings as
   * released, which is what makes a second unbind() throw.
   */
  private UpdateEnterFormActivity target;

  /**
   * Kept only so unbind() can detach the listener; taldarex_back, select_contact_btn and confirm_btn
   * have no field on the activity to reach them through.
   */
  private View selectProjectBtnView;

  /**
   * Same role as selectProjectBtnView, even though the activity also holds this view as
   * enter_time_btn.
   */
  private View enterTimeBtnView;

  private View taldarexBackView;

  private View selectContactBtnView;

  private View confirmBtnView;

  /**
   * Searches the window's decor view, so setContentView must have run first; otherwise every
   * required lookup below throws.
   */
  public UpdateEnterFormActivity_ViewBinding(UpdateEnterFormActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException, naming the field from its description string, when
   * the id is absent under source or the view has the wrong type. A layout that drops or retypes
   * an id therefore fails here rather than later with a NullPointerException.
   */
  public UpdateEnterFormActivity_ViewBinding(final UpdateEnterFormActivity target, View source) {
    this.target = target;

    // A scratch holder reused for each clickable view, so each one is copied into its own field
    // before the next lookup overwrites it.
    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // Ids come from two R classes. taldarex_title, project_name_tv, taldarex_back and confirm_btn
    // use the imported com.xinyuan.wuye.R, the rest com.taldarex.wuye.R, so a moved id must keep
    // its matching class.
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
    // Found untyped and then cast, because the same view is both stored as a LinearLayout on the
    // target and used to host the listener.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_project_btn, "field 'select_project_btn' and method 'onClick'");
    target.select_project_btn = Utils.castView(view, com.taldarex.wuye.R.id.select_project_btn, "field 'select_project_btn'", LinearLayout.class);
    selectProjectBtnView = view;
    // ButterKnife's debouncing listener ignores any click that arrives before its posted re-enable
    // runs, so a quick double tap, even across two of these buttons, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same target.onClick, so the activity must tell them apart by
        // v's id.
        target.onClick(v);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted.
    target.select_project_line = Utils.findRequiredView(source, com.taldarex.wuye.R.id.select_project_line, "field 'select_project_line'");
    target.merchant_name_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_name_tv, "field 'merchant_name_tv'", TextView.class);
    target.merchant_num_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.merchant_num_tv, "field 'merchant_num_tv'", TextView.class);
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
    target.area_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.area_tv, "field 'area_tv'", TextView.class);
    target.signatory_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.signatory_tv, "field 'signatory_tv'", TextView.class);
    // Cast to EditText, so the layout must keep editable views under these ids or castView throws.
    target.deposit_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.deposit_tv, "field 'deposit_tv'", EditText.class);
    target.operator_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.operator_tv, "field 'operator_tv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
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
    // Copies target to a local and nulls the field before clearing, so a repeated call hits the
    // check and throws instead of clearing twice.
    UpdateEnterFormActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the constructor wrote, so the activity no longer holds the view
    // tree after unbinding.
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

    // The anonymous listeners capture target, so removing them stops clicks from calling into the
    // activity after unbinding.
    selectProjectBtnView.setOnClickListener(null);
    selectProjectBtnView = null;
    enterTimeBtnView.setOnClickListener(null);
    enterTimeBtnView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    selectContactBtnView.setOnClickListener(null);
    selectContactBtnView = null;
    confirmBtnView.setOnClickListener(null);
    confirmBtnView = null;
  }
}
