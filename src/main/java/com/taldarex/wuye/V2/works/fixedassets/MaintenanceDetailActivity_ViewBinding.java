/*
 * Looks up the back icon, title, three text views and photo grid of MaintenanceDetailActivity and
 * assigns them to its fields. unbind releases all six references and may run only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MaintenanceDetailActivity_ViewBinding implements Unbinder {
  private MaintenanceDetailActivity target;

  public MaintenanceDetailActivity_ViewBinding(MaintenanceDetailActivity target) {
    // With no view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceDetailActivity_ViewBinding(MaintenanceDetailActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.maintenance_name = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.maintenance_name, "field 'maintenance_name'", TextView.class);
    target.maintenance_content = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.maintenance_content, "field 'maintenance_content'", TextView.class);
    target.maintenance_time = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.maintenance_time, "field 'maintenance_time'", TextView.class);
    // The recyclerView field is bound to the view with id rlv_photo, so a layout change must keep
    // that id.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rlv_photo, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MaintenanceDetailActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes any later unbind call fail at the check
    // above.
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.maintenance_name = null;
    target.maintenance_content = null;
    target.maintenance_time = null;
    target.recyclerView = null;
  }
}
