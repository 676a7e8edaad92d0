/*
 * Finds the views RentControlListActivity needs in a root view and stores them in its fields. It
 * also routes clicks on the right title, back button, house row and building row to onViewClick
 * through debounced listeners. unbind() undoes this by clearing the fields and removing those
 * listeners.
 */
package com.taldarex.wuye.V2.rentControl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.taldarex.wuye.V2.works.ownerinfomation.view.BuildingView;
import com.taldarex.wuye.V2.works.ownerinfomation.view.HousesView;
import com.xinyuan.wuye.R;

public class RentControlListActivity_ViewBinding implements Unbinder {
  private RentControlListActivity target;

  /**
   * Each clickable view is kept in a field so unbind() can remove its listener later.
   */
  private View taldarexRightTitleView;

  private View taldarexBackView;

  private View llHouseView;

  private View llBuildView;

  @UiThread
  public RentControlListActivity_ViewBinding(RentControlListActivity target) {
    // Without an explicit root, the search starts from the activity window's decor view, so it
    // must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RentControlListActivity_ViewBinding(final RentControlListActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw with the given description when a view is missing or of another
    // type, so a layout that drops one of these ids fails at binding time.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onViewClick'");
    target.taldarex_right_title = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    taldarexRightTitleView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing a click on to
    // onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mHousesView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.housesview, "field 'mHousesView'", HousesView.class);
    target.mBuildingView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.buildingview, "field 'mBuildingView'", BuildingView.class);
    target.recyclerColorView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerColorView, "field 'recyclerColorView'", RecyclerView.class);
    target.excel_panel = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.excel_panel, "field 'excel_panel'", ExcelPanel.class);
    // The back button is bound only for clicks; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_house, "method 'onViewClick'");
    llHouseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_build, "method 'onViewClick'");
    llBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RentControlListActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binding as released before the activity's fields are nulled.
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.mHousesView = null;
    target.mBuildingView = null;
    target.recyclerColorView = null;
    target.excel_panel = null;

    // Removing the listeners drops the views' references to the activity.
    taldarexRightTitleView.setOnClickListener(null);
    taldarexRightTitleView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    llHouseView.setOnClickListener(null);
    llHouseView = null;
    llBuildView.setOnClickListener(null);
    llBuildView = null;
  }
}
