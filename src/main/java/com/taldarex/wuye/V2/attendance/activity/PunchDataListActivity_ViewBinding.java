/*
 * Binds a RecyclerView and a date label. Clicks on the label and on the last_month_time and
 * next_month_time views all go to the activity's single onClick method, which receives the clicked
 * view so it can tell the three apart. Each clickable view is stored here so unbind can remove its
 * listener; only the list and the label are activity fields. All lookups are required and throw on
 * a missing id or a wrong type.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PunchDataListActivity_ViewBinding implements Unbinder {
  private PunchDataListActivity target;

  private View newDateTvView;
  private View lastMonthTimeView;
  private View nextMonthTimeView;

  public PunchDataListActivity_ViewBinding(PunchDataListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PunchDataListActivity_ViewBinding(final PunchDataListActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding; castView then checks that the view
    // is a TextView before assigning it.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.new_date_tv, "field 'new_date_tv' and method 'onClick'");
    target.new_date_tv = Utils.castView(view, com.taldarex.wuye.R.id.new_date_tv, "field 'new_date_tv'", TextView.class);
    newDateTvView = view;
    // DebouncingOnClickListener filters rapid repeat taps, so a quick double tap on the label
    // normally yields one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.last_month_time, "method 'onClick'");
    lastMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.next_month_time, "method 'onClick'");
    nextMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    PunchDataListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.new_date_tv = null;

    // Listeners are detached before the references are dropped, because these fields are the only
    // handles this object keeps to the clickable views.
    newDateTvView.setOnClickListener(null);
    newDateTvView = null;
    lastMonthTimeView.setOnClickListener(null);
    lastMonthTimeView = null;
    nextMonthTimeView.setOnClickListener(null);
    nextMonthTimeView = null;
  }
}
