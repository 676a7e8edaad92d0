/*
 * Binds the views of a plan detail screen into fields of a PlanDetailActivity and sends clicks on
 * six views to its choiceView method. The constructor finds each view by id under a root view and
 * stores it on the activity. Each clickable view is also kept in a private field of this object,
 * so that unbind can later detach its listener. unbind undoes all of this and drops the activity,
 * so calling it a second time throws.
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

public class PlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets this to null, and that null is how a
   * repeated unbind is detected.
   */
  private PlanDetailActivity target;

  /**
   * These six views are held only so that unbind can remove the listener each one was given; the
   * activity never sees these fields.
   */
  private View viewTopDown;

  private View viewBack;

  private View viewChoiceView;

  private View viewReset;

  private View viewConfirm;

  private View viewCreatePlan;

  /**
   * Searches from the window's decor view, so the activity's content layout must already be set.
   * Every lookup below is required and throws if its id is absent.
   */
  public PlanDetailActivity_ViewBinding(PlanDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls it for as long as
   * the listener stays attached.
   */
  public PlanDetailActivity_ViewBinding(final PlanDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds the view by id under source and casts it. A missing id or a
    // view of another class throws IllegalStateException, and the quoted third argument only names
    // the field in that message.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mPlantContentLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_content_layout, "field 'mPlantContentLayout'", LinearLayout.class);
    target.mLlAdjunctLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_adjunct_layout, "field 'mLlAdjunctLayout'", LinearLayout.class);
    target.mPlanState = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_plan_state, "field 'mPlanState'", TextView.class);
    target.mPlanName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_plan_detail_name, "field 'mPlanName'", TextView.class);
    target.mPlanType = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_plan_type, "field 'mPlanType'", TextView.class);
    target.mDepartment = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_responsible_department, "field 'mDepartment'", TextView.class);
    target.mTaskNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_task_num, "field 'mTaskNum'", TextView.class);
    target.mPlanTime = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_time, "field 'mPlanTime'", TextView.class);
    target.mPlanTarget = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_plan_target, "field 'mPlanTarget'", TextView.class);
    target.mPlanTotalTaskNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_plan_total_task_num, "field 'mPlanTotalTaskNum'", TextView.class);
    target.mAdjunct = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_adjunct, "field 'mAdjunct'", RecyclerView.class);
    target.mRecyclerPlanTask = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'mRecyclerPlanTask'", RecyclerView.class);
    // A single lookup serves both the ivTopDown field and its click handler. castView then checks
    // the view's class separately.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.iv_plan_detail_top_down, "field 'ivTopDown' and method 'choiceView'");
    target.ivTopDown = Utils.castView(view, com.taldarex.wuye.R.id.iv_plan_detail_top_down, "field 'ivTopDown'", ImageView.class);
    viewTopDown = view;
    // The debouncing listener drops a click that arrives before it re-enables itself on a later
    // main-thread pass, so a quick double tap reaches choiceView once. Because v is the tapped
    // view, choiceView must tell its six sources apart by id, for example tv_reset from
    // tv_confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.drawer_layout_plan_detail, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'choiceView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_view, "method 'choiceView'");
    viewChoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_reset, "method 'choiceView'");
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_confirm, "method 'choiceView'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.create_plan, "method 'choiceView'");
    viewCreatePlan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing this.target before nulling the views marks the binding as unbound even while the
    // rest of this method runs.
    PlanDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mPlantContentLayout = null;
    target.mLlAdjunctLayout = null;
    target.mPlanState = null;
    target.mPlanName = null;
    target.mPlanType = null;
    target.mDepartment = null;
    target.mTaskNum = null;
    target.mPlanTime = null;
    target.mPlanTarget = null;
    target.mPlanTotalTaskNum = null;
    target.mAdjunct = null;
    target.mRecyclerPlanTask = null;
    target.ivTopDown = null;
    target.mDrawerLayout = null;
    target.mSliding = null;

    // Every listener holds the activity, so removing them stops these views from forwarding clicks
    // to it after unbinding. None of the six fields can be null here, because the constructor
    // either assigned all of them or threw.
    viewTopDown.setOnClickListener(null);
    viewTopDown = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChoiceView.setOnClickListener(null);
    viewChoiceView = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewCreatePlan.setOnClickListener(null);
    viewCreatePlan = null;
  }
}
