/*
 * Binds WorkReportingListActivity's indicator, list and swipe-refresh fields to views in the given
 * root via ButterKnife, and routes the add button to its onClick. unbind reverses all of this and
 * must be called only once.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class WorkReportingListActivity_ViewBinding implements Unbinder {
  private WorkReportingListActivity target;

  private View btnAddWorkReportingView;

  public WorkReportingListActivity_ViewBinding(WorkReportingListActivity target) {
    // The window's decor view is used as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportingListActivity_ViewBinding(final WorkReportingListActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups fail at bind time if a view is missing or of the wrong type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.mMagicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.mRecyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_add_work_reporting, "method 'onClick'");
    btnAddWorkReportingView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkReportingListActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;

    btnAddWorkReportingView.setOnClickListener(null);
    btnAddWorkReportingView = null;
  }
}
