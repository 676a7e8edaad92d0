/*
 * Wires a NodeJobsManagerActivity to its layout. Six views go into the activity's fields. Six
 * clickable views get listeners, and every listener forwards the clicked view to the activity's
 * onViewClick. The search icon is both a field and a click target. unbind nulls the fields,
 * detaches each listener and drops the held views, and it may run only once per binding. Most ids
 * come from com.taldarex.wuye.R, but title and back use com.xinyuan.wuye.R.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class NodeJobsManagerActivity_ViewBinding implements Unbinder {
  private NodeJobsManagerActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener. Only the search icon is also
   * stored on the activity, and the other five are held only here.
   */
  private View searchIconView;

  private View choiceJobTypeView;

  private View jobsCreateView;

  private View backView;

  private View resetView;

  private View confirmView;

  public NodeJobsManagerActivity_ViewBinding(NodeJobsManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NodeJobsManagerActivity_ViewBinding(final NodeJobsManagerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_node_jobs_manager, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    // The view is fetched as a plain View and then cast, because it serves both as the mSearchIcon
    // field and as a click target.
    view = Utils.findRequiredView(source, R.id.taldarex_search_icon, "field 'mSearchIcon' and method 'onViewClick'");
    target.mSearchIcon = Utils.castView(view, R.id.taldarex_search_icon, "field 'mSearchIcon'", ImageView.class);
    searchIconView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread runs the re-enable
    // step it posts after each click, so a rapid double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    // This view is bound only for its click, so onViewClick must tell the six sources apart by the
    // view it receives, for example by its id.
    view = Utils.findRequiredView(source, R.id.ll_choice_job_type, "method 'onViewClick'");
    choiceJobTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jobs_create, "method 'onViewClick'");
    jobsCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NodeJobsManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
    target.mRightTitle = null;
    target.mSearchIcon = null;
    target.mDrawerLayout = null;
    target.mSliding = null;

    // Listeners are detached before the references are dropped, so these views stop calling into
    // the released activity.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    choiceJobTypeView.setOnClickListener(null);
    choiceJobTypeView = null;
    jobsCreateView.setOnClickListener(null);
    jobsCreateView = null;
    backView.setOnClickListener(null);
    backView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
