/*
 * Binds a PlanChildTaskActivity's child-task list and title, and attaches a debounced click
 * listener to the back view that forwards to choiceView. unbind nulls both fields, removes that
 * listener, and throws if called again.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds PlanChildTaskActivity. Here R is com.taldarex.wuye.R, while the title and back views use
 * com.xinyuan.wuye.R.
 */
public class PlanChildTaskActivity_ViewBinding implements Unbinder {
  private PlanChildTaskActivity target;

  /**
   * Held only so unbind can remove the back view's listener, because the activity stores no field
   * for it.
   */
  private View backView;

  public PlanChildTaskActivity_ViewBinding(PlanChildTaskActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public PlanChildTaskActivity_ViewBinding(final PlanChildTaskActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_plan_child_task, "field 'mRecyclerView'", RecyclerView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The back click goes to choiceView rather than a click-named method, so back handling lives
    // in that method.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'choiceView'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
  }

  @Override
  public void unbind() {
    PlanChildTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.taldarex_title = null;

    // Detaching the listener releases the reference to the activity captured through target.
    backView.setOnClickListener(null);
    backView = null;
  }
}
