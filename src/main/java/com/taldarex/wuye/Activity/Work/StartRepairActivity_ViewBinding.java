/*
 * Implements ButterKnife's Unbinder for StartRepairActivity. The constructor finds each view by
 * resource id under a root view and writes it straight into the activity's fields, and unbind()
 * later sets all those fields back to null. Those writes from another class need the fields to be
 * non-private. Binding must happen after the layout is set, because every lookup is required and
 * fails when its view is missing.
 */
package com.taldarex.wuye.Activity.Work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class StartRepairActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, and that null is how a repeat
   * unbind() is detected.
   */
  private StartRepairActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the first required lookup throws.
   */
  public StartRepairActivity_ViewBinding(StartRepairActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredViewAsType call finds the view under source and casts it to the given class.
   * ButterKnife throws IllegalStateException naming the quoted field when the id is absent or the
   * cast fails. The lookups run in order, so a failure midway leaves the earlier fields set and
   * the later ones unset.
   */
  public StartRepairActivity_ViewBinding(StartRepairActivity target, View source) {
    this.target = target;

    target.mRbNoMoney = Utils.findRequiredViewAsType(source, R.id.rb_no_money, "field 'mRbNoMoney'", RadioButton.class);
    target.mRbHaveMoney = Utils.findRequiredViewAsType(source, R.id.rb_have_money, "field 'mRbHaveMoney'", RadioButton.class);
    target.mTaldarexDaily = Utils.findRequiredViewAsType(source, R.id.taldarex_daily, "field 'mTaldarexDaily'", RadioButton.class);
    target.mTaldarexUrgent = Utils.findRequiredViewAsType(source, R.id.taldarex_urgent, "field 'mTaldarexUrgent'", RadioButton.class);
    target.rg_phone = Utils.findRequiredViewAsType(source, R.id.rg_phone, "field 'rg_phone'", RadioGroup.class);
    target.rb_mine_phone = Utils.findRequiredViewAsType(source, R.id.rb_mine_phone, "field 'rb_mine_phone'", RadioButton.class);
    target.rb_owner_phone = Utils.findRequiredViewAsType(source, R.id.rb_owner_phone, "field 'rb_owner_phone'", RadioButton.class);
    target.et_telephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'et_telephone'", EditText.class);
    target.mEquipmentLayout = Utils.findRequiredViewAsType(source, R.id.rl_equipment_layout, "field 'mEquipmentLayout'", RelativeLayout.class);
    target.mOrderPositionLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_layout, "field 'mOrderPositionLayout'", RelativeLayout.class);
    target.mEquipmentName = Utils.findRequiredViewAsType(source, R.id.tv_equipment_name, "field 'mEquipmentName'", TextView.class);
    target.mWarrantyTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.warranty_type_name, "field 'mWarrantyTypeNameTextView'", TextView.class);
    target.mWarrantyLocation = Utils.findRequiredViewAsType(source, R.id.warranty_location, "field 'mWarrantyLocation'", TextView.class);
    target.mWarrantyTypeRelatv = Utils.findRequiredViewAsType(source, R.id.warranty_type, "field 'mWarrantyTypeRelatv'", RelativeLayout.class);
    // Bound as a plain View with no type check, so any widget type under this id is accepted.
    target.mWarrantytArea = Utils.findRequiredView(source, R.id.warranty_area, "field 'mWarrantytArea'");
    target.mWarrantytAreaText = Utils.findRequiredViewAsType(source, R.id.warranty_area_text, "field 'mWarrantytAreaText'", TextView.class);
    target.mHaveMoneyRG = Utils.findRequiredViewAsType(source, R.id.have_money, "field 'mHaveMoneyRG'", RadioGroup.class);
    target.mOrderUrgentRG = Utils.findRequiredViewAsType(source, R.id.order_urgent, "field 'mOrderUrgentRG'", RadioGroup.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_content, "field 'mContent'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.start_repair_photo_recycler, "field 'recyclerView'", RecyclerView.class);
    target.mAppointmentCB = Utils.findRequiredViewAsType(source, R.id.start_repair_appointment, "field 'mAppointmentCB'", CheckBox.class);
    target.mAppointmentTime = Utils.findRequiredViewAsType(source, R.id.start_repair_appointment_time, "field 'mAppointmentTime'", TextView.class);
    target.mSubmit = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_submit, "field 'mSubmit'", Button.class);
    target.mSubmitSlef = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_submit_self, "field 'mSubmitSlef'", Button.class);
    target.mXunFei = Utils.findRequiredViewAsType(source, R.id.taldarex_start_repair_xunfei, "field 'mXunFei'", ImageView.class);
    target.ivb = Utils.findRequiredViewAsType(source, R.id.iv_b, "field 'ivb'", ImageView.class);
    target.ivc = Utils.findRequiredViewAsType(source, R.id.iv_c, "field 'ivc'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target reference is cleared before the fields, so a second unbind() finds it null and
    // throws instead of clearing twice.
    StartRepairActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views. After this, any use of
    // these fields in the activity throws NullPointerException, so unbind belongs at the end of
    // the activity's life.
    target.mRbNoMoney = null;
    target.mRbHaveMoney = null;
    target.mTaldarexDaily = null;
    target.mTaldarexUrgent = null;
    target.rg_phone = null;
    target.rb_mine_phone = null;
    target.rb_owner_phone = null;
    target.et_telephone = null;
    target.mEquipmentLayout = null;
    target.mOrderPositionLayout = null;
    target.mEquipmentName = null;
    target.mWarrantyTypeNameTextView = null;
    target.mWarrantyLocation = null;
    target.mWarrantyTypeRelatv = null;
    target.mWarrantytArea = null;
    target.mWarrantytAreaText = null;
    target.mHaveMoneyRG = null;
    target.mOrderUrgentRG = null;
    target.mContent = null;
    target.recyclerView = null;
    target.mAppointmentCB = null;
    target.mAppointmentTime = null;
    target.mSubmit = null;
    target.mSubmitSlef = null;
    target.mXunFei = null;
    target.ivb = null;
    target.ivc = null;
  }
}
