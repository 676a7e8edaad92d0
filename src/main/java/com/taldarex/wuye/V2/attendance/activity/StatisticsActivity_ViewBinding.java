/*
 * Binds an ExpandableListView, a date label and a title layout. Clicks on the date label and on
 * the last_month_time and next_month_time views go to the activity's single onClick method. The
 * three clickable views are also kept in this object so unbind can clear their listeners after
 * nulling the activity's fields. Build it after the layout is set, since every lookup is required
 * and searches from the source root.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class StatisticsActivity_ViewBinding implements Unbinder {
  private StatisticsActivity target;

  private View newDateTvView;
  private View lastMonthTimeView;
  private View nextMonthTimeView;

  public StatisticsActivity_ViewBinding(StatisticsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsActivity_ViewBinding(final StatisticsActivity target, View source) {
    this.target = target;

    // The field name differs from the layout id mExpandable_list_view; the description string uses
    // the field name, so a failed lookup reports expandableListView.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.mExpandable_list_view, "field 'expandableListView'", ExpandableListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.new_date_tv, "field 'new_date_tv' and method 'onClick'");
    target.new_date_tv = Utils.castView(view, R.id.new_date_tv, "field 'new_date_tv'", TextView.class);
    newDateTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each lookup is independent, so the order only matters on failure: a throw at any step leaves
    // the later fields and listeners unset.
    target.title_time_layout = Utils.findRequiredViewAsType(source, R.id.title_time_layout, "field 'title_time_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.last_month_time, "method 'onClick'");
    lastMonthTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.next_month_time, "method 'onClick'");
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
    StatisticsActivity target = this.target;
    // Calling unbind twice ends here with an exception, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandableListView = null;
    target.new_date_tv = null;
    target.title_time_layout = null;

    newDateTvView.setOnClickListener(null);
    newDateTvView = null;
    lastMonthTimeView.setOnClickListener(null);
    lastMonthTimeView = null;
    nextMonthTimeView.setOnClickListener(null);
    nextMonthTimeView = null;
  }
}
