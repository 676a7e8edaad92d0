/*
 * Wires AddPropertyActivity's view fields and click handling to its layout, in the ButterKnife
 * style. The constructor looks up each required view by id and casts it to the field's type. It
 * keeps the title bar's right button and the back button so their listeners can be removed later,
 * and both buttons route clicks to clickId. unbind reverses all of this once and clears the
 * activity's view references.
 */
package com.taldarex.wuye.V2.ehs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddPropertyActivity_ViewBinding implements Unbinder {
  private AddPropertyActivity target;

  private View rightView;

  private View backView;

  /**
   * Searches from the window's decor view, so ids are found anywhere in the activity's layout.
   */
  public AddPropertyActivity_ViewBinding(AddPropertyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddPropertyActivity_ViewBinding(final AddPropertyActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the id is missing from the layout, so
    // layout ids and field names must be kept in step.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRight' and method 'clickId'");
    target.mRight = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRight'", TextView.class);
    rightView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the main thread,
    // which helps keep a quick double tap on save from running clickId twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
    target.mName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_property_name, "field 'mName'", EditText.class);
    target.mDamage = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_property_damage, "field 'mDamage'", EditText.class);
    target.mEstimateCost = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_estimate_cost, "field 'mEstimateCost'", EditText.class);
    target.mRealityCost = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_reality_cost, "field 'mRealityCost'", EditText.class);
    target.materials = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_materials, "field 'materials'", EditText.class);
    target.mObject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_object, "field 'mObject'", EditText.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickId'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickId(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPropertyActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRight = null;
    target.mName = null;
    target.mDamage = null;
    target.mEstimateCost = null;
    target.mRealityCost = null;
    target.materials = null;
    target.mObject = null;

    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
