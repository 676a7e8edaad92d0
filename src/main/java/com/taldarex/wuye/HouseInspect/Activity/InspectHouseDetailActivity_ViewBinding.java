/*
 * Wires InspectHouseDetailActivity's views from its layout: it sets the title, building label,
 * both RecyclerViews and the refresh layout, and sends clicks on the building label and back view
 * to the activity's onClick. unbind clears those fields and listeners, and it throws if called a
 * second time.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class InspectHouseDetailActivity_ViewBinding implements Unbinder {
  private InspectHouseDetailActivity target;

  private View choiceBuildingView;

  private View backView;

  /**
   * Uses the decor view, so the activity must have set its content view before binding.
   */
  public InspectHouseDetailActivity_ViewBinding(InspectHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InspectHouseDetailActivity_ViewBinding(final InspectHouseDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Unqualified R here is com.xinyuan.wuye.R. The other ids are qualified with
    // com.taldarex.wuye.R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    // The building label is both a field and a click target; onClick tells it apart from back by
    // its id and opens the building chooser.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_building, "field 'mTvBuilding' and method 'onClick'");
    target.mTvBuilding = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_building, "field 'mTvBuilding'", TextView.class);
    choiceBuildingView = view;
    // The debouncing listener drops a click that closely follows another, so one tap does not
    // start the chooser twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mSummaryRecycler = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_house_style_summary, "field 'mSummaryRecycler'", RecyclerView.class);
    target.mHouseListRecyler = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_house_num_list, "field 'mHouseListRecyler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.swipe_inspect_house, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InspectHouseDetailActivity target = this.target;
    // target is nulled just below, so this check is what makes a second unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvBuilding = null;
    target.mSummaryRecycler = null;
    target.mHouseListRecyler = null;
    target.mRefreshLayout = null;

    // Clearing the listeners releases the references the views hold back to the activity.
    choiceBuildingView.setOnClickListener(null);
    choiceBuildingView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
