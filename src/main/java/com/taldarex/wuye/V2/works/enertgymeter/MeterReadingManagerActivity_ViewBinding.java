/*
 * Binds MeterReadingManagerActivity's title, house and building text views, excel panel and count
 * text views by id. It sends clicks on the right title, back, synchronization, house and building
 * views to the activity's onViewClick. The constructor uses either a given root view or the
 * window's decor view. unbind clears the activity fields, removes every listener and throws
 * IllegalStateException if it is called twice.
 */
package com.taldarex.wuye.V2.works.enertgymeter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.zhouchaoyuan.excelpanel.ExcelPanel;

import com.xinyuan.wuye.R;

public class MeterReadingManagerActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which blocks a second unbind.
   */
  private MeterReadingManagerActivity target;

  private View viewTaldarexRightTitle;

  private View viewTaldarexBack;

  private View viewSynchronizationTv;

  private View viewLlHouse;

  private View viewLlBuild;

  /**
   * Searches for all ids under the window's decor view.
   */
  public MeterReadingManagerActivity_ViewBinding(MeterReadingManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeterReadingManagerActivity_ViewBinding(final MeterReadingManagerActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The right title is both a field and a click target, while synchronization_tv, ll_house and
    // ll_build are click targets only and have no activity field.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onViewClick'");
    target.taldarex_right_title = Utils.castView(view, R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    viewTaldarexRightTitle = view;
    // Clicks are debounced, so rapid repeat taps reach onViewClick only once per click cycle.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The housesview and buildingview ids feed the fields mHousesView and mBuildingView, so a
    // rename in the layout or the activity must keep each pair matched.
    target.mHousesView = Utils.findRequiredViewAsType(source, R.id.housesview, "field 'mHousesView'", TextView.class);
    target.mBuildingView = Utils.findRequiredViewAsType(source, R.id.buildingview, "field 'mBuildingView'", TextView.class);
    target.excel_panel = Utils.findRequiredViewAsType(source, R.id.excel_panel, "field 'excel_panel'", ExcelPanel.class);
    target.upload_num = Utils.findRequiredViewAsType(source, R.id.upload_num, "field 'upload_num'", TextView.class);
    target.totalNum_tv = Utils.findRequiredViewAsType(source, R.id.totalNum_tv, "field 'totalNum_tv'", TextView.class);
    target.alreadyNum_tv = Utils.findRequiredViewAsType(source, R.id.alreadyNum_tv, "field 'alreadyNum_tv'", TextView.class);
    target.waitNum_tv = Utils.findRequiredViewAsType(source, R.id.waitNum_tv, "field 'waitNum_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.synchronization_tv, "method 'onViewClick'");
    viewSynchronizationTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_house, "method 'onViewClick'");
    viewLlHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_build, "method 'onViewClick'");
    viewLlBuild = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeterReadingManagerActivity target = this.target;
    // Guards against a repeated unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.mHousesView = null;
    target.mBuildingView = null;
    target.excel_panel = null;
    target.upload_num = null;
    target.totalNum_tv = null;
    target.alreadyNum_tv = null;
    target.waitNum_tv = null;

    // Each listener is detached so the views no longer reference the activity.
    viewTaldarexRightTitle.setOnClickListener(null);
    viewTaldarexRightTitle = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewSynchronizationTv.setOnClickListener(null);
    viewSynchronizationTv = null;
    viewLlHouse.setOnClickListener(null);
    viewLlHouse = null;
    viewLlBuild.setOnClickListener(null);
    viewLlBuild = null;
  }
}
