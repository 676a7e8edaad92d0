/*
 * Looks up MaintainWorkStateActivity's views in a layout, assigns them to the activity's fields
 * and routes clicks on five views to its onViewClicked. The bound view references are kept so
 * unbind can detach every listener and clear the fields. Construction must happen after the
 * activity's content view is set, or the required lookups fail.
 */
package com.taldarex.wuye.MaintainWork.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Holds the activity until unbind; target being null marks the binding as already released.
 */
public class MaintainWorkStateActivity_ViewBinding implements Unbinder {
  private MaintainWorkStateActivity target;

  private View viewMaintainWorkNoFinish;

  private View viewMaintainWorkNoFinishOvertime;

  private View viewMaintainWorkIsFinish;

  private View viewBack;

  private View viewSubmitBtn;

  /**
   * Searches the whole window's decor view, so it needs setContentView to have run first.
   */
  public MaintainWorkStateActivity_ViewBinding(MaintainWorkStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MaintainWorkStateActivity_ViewBinding(final MaintainWorkStateActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMaintainNoFinishNumber = Utils.findRequiredViewAsType(source, R.id.maintain_work_no_finish_number, "field 'mMaintainNoFinishNumber'", TextView.class);
    // findRequiredView throws if the id is not in the layout. The same view supplies the field and
    // the click target, so the cast and the listener share one lookup.
    view = Utils.findRequiredView(source, R.id.maintain_work_no_finish, "field 'mMaintainWorkNoFinish' and method 'onViewClicked'");
    target.mMaintainWorkNoFinish = Utils.castView(view, R.id.maintain_work_no_finish, "field 'mMaintainWorkNoFinish'", LinearLayout.class);
    viewMaintainWorkNoFinish = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to onViewClicked,
    // which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMaintainOvertimeNumber = Utils.findRequiredViewAsType(source, R.id.maintain_work_no_finish_overtime_number, "field 'mMaintainOvertimeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_work_no_finish_overtime, "field 'mMaintainWorkNoFinishOvertime' and method 'onViewClicked'");
    target.mMaintainWorkNoFinishOvertime = Utils.castView(view, R.id.maintain_work_no_finish_overtime, "field 'mMaintainWorkNoFinishOvertime'", LinearLayout.class);
    viewMaintainWorkNoFinishOvertime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMaintainIsFinishNumber = Utils.findRequiredViewAsType(source, R.id.maintain_work_is_finish_number, "field 'mMaintainIsFinishNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.maintain_work_is_finish, "field 'mMaintainWorkIsFinish' and method 'onViewClicked'");
    target.mMaintainWorkIsFinish = Utils.castView(view, R.id.maintain_work_is_finish, "field 'mMaintainWorkIsFinish'", LinearLayout.class);
    viewMaintainWorkIsFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The submit button is bound as a TextView, matching the field type in the activity.
    view = Utils.findRequiredView(source, R.id.taldarex_maintain_work_submit_btn, "field 'mSubmitBtn' and method 'onViewClicked'");
    target.mSubmitBtn = Utils.castView(view, R.id.taldarex_maintain_work_submit_btn, "field 'mSubmitBtn'", TextView.class);
    viewSubmitBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view is only given a listener and has no field; its id comes from a different R
    // class.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MaintainWorkStateActivity target = this.target;
    // A second unbind call fails fast rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMaintainNoFinishNumber = null;
    target.mMaintainWorkNoFinish = null;
    target.mMaintainOvertimeNumber = null;
    target.mMaintainWorkNoFinishOvertime = null;
    target.mMaintainIsFinishNumber = null;
    target.mMaintainWorkIsFinish = null;
    target.mSubmitBtn = null;

    // Detaching listeners drops the anonymous listeners' reference to the activity.
    viewMaintainWorkNoFinish.setOnClickListener(null);
    viewMaintainWorkNoFinish = null;
    viewMaintainWorkNoFinishOvertime.setOnClickListener(null);
    viewMaintainWorkNoFinishOvertime = null;
    viewMaintainWorkIsFinish.setOnClickListener(null);
    viewMaintainWorkIsFinish = null;
    viewSubmitBtn.setOnClickListener(null);
    viewSubmitBtn = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
