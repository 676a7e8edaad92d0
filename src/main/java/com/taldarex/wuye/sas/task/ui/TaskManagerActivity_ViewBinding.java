/*
 * Binds a task-manager activity's views into its fields and sends clicks on seven views to the
 * activity's choice method, then undoes both in unbind. The constructor looks up each view by id
 * under one root view. Typed fields are cast to their widget classes. Views that take clicks are
 * kept in private fields so unbind can later detach their listeners. unbind works once per
 * binding: it clears the target first, and a second call throws.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.sas.view.CustomCalendarLayout;
import com.taldarex.wuye.sas.view.CustomCalendarView;
import com.taldarex.wuye.sas.view.CustomSwipeRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Holds the binding between one activity instance and its views until unbind is called.
 */
public class TaskManagerActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: non-null from construction until unbind, then null.
   */
  private TaskManagerActivity target;

  /**
   * These seven fields exist only so unbind can remove the click listeners set in the constructor.
   */
  private View searchIconView;
  private View backView;
  private View auditIconView;
  private View choiceView;
  private View resetView;
  private View confirmView;
  private View topDownView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole window.
   */
  public TaskManagerActivity_ViewBinding(TaskManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout missing any of these ids makes construction fail instead
   * of leaving a null field.
   */
  public TaskManagerActivity_ViewBinding(final TaskManagerActivity target, View source) {
    this.target = target;

    target.mToday = Utils.findRequiredViewAsType(source, R.id.task_current_today, "field 'mToday'", TextView.class);
    target.mWeek = Utils.findRequiredViewAsType(source, R.id.task_current_week, "field 'mWeek'", TextView.class);
    target.mMonth = Utils.findRequiredViewAsType(source, R.id.task_current_month, "field 'mMonth'", TextView.class);
    target.tvLargeMonth = Utils.findRequiredViewAsType(source, R.id.tv_large_month, "field 'tvLargeMonth'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.task_vp, "field 'mViewPager'", ViewPager.class);
    // The search icon is both a field and a click target, so it is found once and then cast, not
    // looked up twice.
    View view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'mSearch' and method 'choice'");
    target.mSearch = Utils.castView(view, R.id.iv_search_icon, "field 'mSearch'", ImageView.class);
    searchIconView = view;
    // A debouncing listener drops rapid repeat taps before choice is reached.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All seven listeners call the same choice method, which must tell the views apart by the
        // id of v.
        target.choice(v);
      }
    });
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_task, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.task_drawer_layout, "field 'mDrawerLayout'", DrawerLayout.class);
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.recycler_sliding, "field 'mSliding'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_task, "field 'mRefreshLayout'", CustomSwipeRefreshLayout.class);
    target.mIvTopDown = Utils.findRequiredViewAsType(source, R.id.iv_top_down, "field 'mIvTopDown'", ImageView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CustomCalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CustomCalendarView.class);
    // From here on, the views only get click handlers and set no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'choice'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_audit_icon, "method 'choice'");
    auditIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice_view, "method 'choice'");
    choiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'choice'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'choice'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
    // The clickable view is the ll_top_down container; the mIvTopDown icon bound earlier has no
    // listener of its own.
    view = Utils.findRequiredView(source, R.id.ll_top_down, "method 'choice'");
    topDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choice(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads the target into a local so the field can be cleared before the views are released.
    TaskManagerActivity target = this.target;
    // Guards against double unbind; the target is null only after a previous call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are null, activity code that touches these views after unbind gets null.
    target.mToday = null;
    target.mWeek = null;
    target.mMonth = null;
    target.tvLargeMonth = null;
    target.mViewPager = null;
    target.mSearch = null;
    target.mMagicIndicator = null;
    target.mDrawerLayout = null;
    target.mSliding = null;
    target.mRefreshLayout = null;
    target.mIvTopDown = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    searchIconView.setOnClickListener(null);
    searchIconView = null;
    backView.setOnClickListener(null);
    backView = null;
    auditIconView.setOnClickListener(null);
    auditIconView = null;
    choiceView.setOnClickListener(null);
    choiceView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    topDownView.setOnClickListener(null);
    topDownView = null;
  }
}
