/*
 * Binds the views of a plan management screen into fields of a PlanManagerActivity and sends
 * clicks on nine views to its single onViewClicked method. Two of the clickable views, the plan
 * and department choice texts, are also stored on the activity. The other seven clickable views
 * are held only in this object. The constructor attaches all the listeners. unbind clears the
 * activity's sixteen fields, detaches all nine listeners and forgets the activity, and it throws
 * if it runs again.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PlanManagerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value means the bindings are already cleared.
   */
  private PlanManagerActivity target;

  /**
   * Each of these nine fields keeps a view that received a click listener, so that unbind can
   * remove that listener. Seven of these views are not reachable from the activity at all.
   */
  private View viewChoicePlan;

  private View viewChoiceDepartment;

  private View viewBack;

  private View viewPlan;

  private View viewTopDown;

  private View viewChoiceView;

  private View viewCreatePlan;

  private View viewReset;

  private View viewConfirm;

  /**
   * Uses the window's decor view as the search root. This only works once the activity's layout
   * has been inflated into the window, because every id below is looked up as required.
   */
  public PlanManagerActivity_ViewBinding(PlanManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target must be final because the anonymous listeners capture it and call it long after this
   * constructor returns.
   */
  public PlanManagerActivity_ViewBinding(final PlanManagerActivity target, View source) {
    this.target = target;

    View view;
    // Each of these calls resolves one id under source and casts the result. A missing id or a
    // wrong view class raises IllegalStateException, with the quoted text naming the field in the
    // message.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_principal = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_principal, "field 'tv_principal'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_template = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_template, "field 'tv_template'", TextView.class);
    target.tv_document_template = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_document_template, "field 'tv_document_template'", TextView.class);
    target.tv_planned_target = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_planned_target, "field 'tv_planned_target'", TextView.class);
    target.iv_top_down = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_top_down, "field 'iv_top_down'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_visible_gone = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_visible_gone, "field 'll_visible_gone'", LinearLayout.class);
    // tv_choice_plan is looked up once and used twice, for the mTvChoicePlan field and for its
    // click handler. The description names both, so that a failure message points at either use.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_plan, "field 'mTvChoicePlan' and method 'onViewClicked'");
    target.mTvChoicePlan = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_plan, "field 'mTvChoicePlan'", TextView.class);
    viewChoicePlan = view;
    // Repeat taps that arrive before the debouncing listener re-enables itself are ignored.
    // onViewClicked gets the tapped view, so it has to branch on that view's id to tell, say,
    // tv_choice_plan from tv_choice_department.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_department, "field 'mTvChoiceDepartment' and method 'onViewClicked'");
    target.mTvChoiceDepartment = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_department, "field 'mTvChoiceDepartment'", TextView.class);
    viewChoiceDepartment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mPlanAdjunct = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_plan_adjunct, "field 'mPlanAdjunct'", RecyclerView.class);
    target.mLlPlanAdjunct = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_plan_adjunct, "field 'mLlPlanAdjunct'", LinearLayout.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.drawer_layout_plan, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    target.mLlChoiceDepartment = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_choice_department, "field 'mLlChoiceDepartment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_plan and ll_top_down are bound only for clicks and get no field. The activity sees them
    // only as the v passed to onViewClicked.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_plan, "method 'onViewClicked'");
    viewPlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_top_down, "method 'onViewClicked'");
    viewTopDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_view, "method 'onViewClicked'");
    viewChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // create_plan, tv_reset and tv_confirm also feed onViewClicked, which is why one handler
    // covers nine different ids.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.create_plan, "method 'onViewClicked'");
    viewCreatePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_reset, "method 'onViewClicked'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_confirm, "method 'onViewClicked'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local, then nulling the field, makes any later unbind hit the exception
    // on the next line.
    PlanManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.tv_principal = null;
    target.tv_time = null;
    target.tv_template = null;
    target.tv_document_template = null;
    target.tv_planned_target = null;
    target.iv_top_down = null;
    target.recyclerView = null;
    target.ll_visible_gone = null;
    target.mTvChoicePlan = null;
    target.mTvChoiceDepartment = null;
    target.mPlanAdjunct = null;
    target.mLlPlanAdjunct = null;
    target.mDrawerLayout = null;
    target.mSliding = null;
    target.mLlChoiceDepartment = null;

    // Each listener refers to the activity. Clearing it stops a view that outlives the activity
    // from still calling onViewClicked. The nine fields are all set by the constructor, so none is
    // null here.
    viewChoicePlan.setOnClickListener(null);
    viewChoicePlan = null;
    viewChoiceDepartment.setOnClickListener(null);
    viewChoiceDepartment = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewPlan.setOnClickListener(null);
    viewPlan = null;
    viewTopDown.setOnClickListener(null);
    viewTopDown = null;
    viewChoiceView.setOnClickListener(null);
    viewChoiceView = null;
    viewCreatePlan.setOnClickListener(null);
    viewCreatePlan = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
