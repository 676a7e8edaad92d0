/*
 * Connects the plan list screen's layout to ContingencyPlanActivity. It looks up the RecyclerView,
 * the SwipeRefreshLayout and the title by id and stores them in the activity's fields. Taps on the
 * title, back and right title all go to the activity's single onClick, which tells them apart by
 * id. unbind clears the fields and detaches the listeners.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ContingencyPlanActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws IllegalStateException.
   */
  private ContingencyPlanActivity target;

  private View taldarexTitleView;

  private View taldarexBackView;

  private View taldarexRightTitleView;

  public ContingencyPlanActivity_ViewBinding(ContingencyPlanActivity target) {
    // The decor view is the search root, so views anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  public ContingencyPlanActivity_ViewBinding(final ContingencyPlanActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // The title is both a field (its text shows the current project) and a click source that opens
    // the project popup.
    view = Utils.findRequiredView(source, R.id.taldarex_title, "field 'taldarex_title' and method 'onClick'");
    target.taldarex_title = Utils.castView(view, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    taldarexTitleView = view;
    // The debouncing listener ignores a second tap that arrives before the first has been reset,
    // so onClick runs once per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The right title is used only for its clicks, which open the type filter. The activity keeps
    // no field for it.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "method 'onClick'");
    taldarexRightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ContingencyPlanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.taldarex_title = null;

    // Detaching the listeners stops taps from reaching an activity whose fields are now null.
    taldarexTitleView.setOnClickListener(null);
    taldarexTitleView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    taldarexRightTitleView.setOnClickListener(null);
    taldarexRightTitleView = null;
  }
}
