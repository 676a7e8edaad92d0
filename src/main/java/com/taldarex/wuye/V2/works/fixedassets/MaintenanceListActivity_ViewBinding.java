/*
 * Looks up the back icon, title, RecyclerView and SwipeRefreshLayout of MaintenanceListActivity
 * and assigns them to its fields. unbind nulls all four and may run only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MaintenanceListActivity_ViewBinding implements Unbinder {
  private MaintenanceListActivity target;

  public MaintenanceListActivity_ViewBinding(MaintenanceListActivity target) {
    // With no view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceListActivity_ViewBinding(MaintenanceListActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MaintenanceListActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views the activity held.
    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
