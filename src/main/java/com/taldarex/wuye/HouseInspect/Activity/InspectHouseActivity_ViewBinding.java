/*
 * Wires InspectHouseActivity's views from its layout: it assigns the three view fields and sends
 * clicks on the project name, back and check-order views to the activity's onClick, which tells
 * them apart by id. unbind reverses this by clearing the fields and listeners, and it may be
 * called only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class InspectHouseActivity_ViewBinding implements Unbinder {
  private InspectHouseActivity target;

  private View projectNameView;

  private View checkOrderView;

  private View backView;

  /**
   * Binds against the activity's decor view, so the activity's content view must already be set.
   */
  public InspectHouseActivity_ViewBinding(InspectHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectHouseActivity_ViewBinding(final InspectHouseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the message string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.taldarex_inspect_house_project_name, "field 'mInspectProjectName' and method 'onClick'");
    target.mInspectProjectName = Utils.castView(view, R.id.taldarex_inspect_house_project_name, "field 'mInspectProjectName'", TextView.class);
    projectNameView = view;
    // DebouncingOnClickListener drops a click that closely follows another, so a double tap does
    // not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mProjectTotalNumber = Utils.findRequiredViewAsType(source, R.id.taldarex_inspect_house_total_number, "field 'mProjectTotalNumber'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.inspect_home_style_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_inspect_aerial_check_order, "method 'onClick'");
    checkOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectHouseActivity target = this.target;
    // A second unbind fails here because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInspectProjectName = null;
    target.mProjectTotalNumber = null;
    target.mRecyclerView = null;

    // Removing the listeners lets the views stop holding references back to the activity.
    projectNameView.setOnClickListener(null);
    projectNameView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkOrderView.setOnClickListener(null);
    checkOrderView = null;
  }
}
