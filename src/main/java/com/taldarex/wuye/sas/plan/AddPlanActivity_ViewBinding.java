/*
 * Binds an AddPlanActivity's form to its layout: plan name, date, number and target inputs, date
 * and loop radio groups, a file-upload list, and start and end time labels. Five views get
 * debounced click listeners that all forward to onViewClicked: start time, end time, back, the
 * department selector and save. That single method must branch on the clicked view. Each clickable
 * view is kept in its own field so unbind can detach its listener after clearing the activity's
 * fields, and unbind refuses a second call.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddPlanActivity_ViewBinding implements Unbinder {
  private AddPlanActivity target;

  /**
   * Each of the five View fields holds one click source so unbind can clear its listener.
   * startTimeView and endTimeView are the same objects as tv_start_time and tv_end_time.
   */
  private View startTimeView;

  private View endTimeView;

  private View backView;

  private View selectDepartmentView;

  private View saveView;

  public AddPlanActivity_ViewBinding(AddPlanActivity target) {
    // Searches from the decor view, so the content view must be set first, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public AddPlanActivity_ViewBinding(final AddPlanActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.et_plan_name = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_plan_name, "field 'et_plan_name'", EditText.class);
    target.tv_department = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_department, "field 'tv_department'", TextView.class);
    target.et_date = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_date, "field 'et_date'", EditText.class);
    target.et_plan_num = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_plan_num, "field 'et_plan_num'", EditText.class);
    target.et_plan_target = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_plan_target, "field 'et_plan_target'", EditText.class);
    target.ll_date = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_date, "field 'll_date'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_time, "field 'll_time'", LinearLayout.class);
    // Found once as a View, then cast for the tv_start_time field and reused for the listener, so
    // both references point to one view.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_start_time, "field 'tv_start_time' and method 'onViewClicked'");
    target.tv_start_time = Utils.castView(view, com.taldarex.wuye.R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The end time view follows the same find, cast and listen pattern as the start time view,
    // with the same handler.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_end_time, "field 'tv_end_time' and method 'onViewClicked'");
    target.tv_end_time = Utils.castView(view, com.taldarex.wuye.R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The radio groups and buttons are bound as fields only. No listener is set on them here.
    target.rg_date = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rg_date, "field 'rg_date'", RadioGroup.class);
    target.rb_date = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rb_date, "field 'rb_date'", RadioButton.class);
    target.rb_time = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rb_time, "field 'rb_time'", RadioButton.class);
    target.rg_loop = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rg_loop, "field 'rg_loop'", RadioGroup.class);
    target.rb_loop_once = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rb_loop_once, "field 'rb_loop_once'", RadioButton.class);
    target.rb_loop_every = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rb_loop_every, "field 'rb_loop_every'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_upload_file, "field 'mRecyclerView'", RecyclerView.class);
    // The back view needs no cast because only its click is bound. Its ID comes from the imported
    // com.xinyuan.wuye.R.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The department selector is clickable only, and no activity field receives it.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_select_department, "method 'onViewClicked'");
    selectDepartmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The save button is also bound for its click alone, forwarding to the same onViewClicked.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddPlanActivity target = this.target;
    // Clearing target right after this check makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.et_plan_name = null;
    target.tv_department = null;
    target.et_date = null;
    target.et_plan_num = null;
    target.et_plan_target = null;
    target.ll_date = null;
    target.ll_time = null;
    target.tv_start_time = null;
    target.tv_end_time = null;
    target.rg_date = null;
    target.rb_date = null;
    target.rb_time = null;
    target.rg_loop = null;
    target.rb_loop_once = null;
    target.rb_loop_every = null;
    target.mRecyclerView = null;

    // Every listener attached in the constructor is removed, so none of the views keeps a
    // reference to the activity.
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectDepartmentView.setOnClickListener(null);
    selectDepartmentView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
