/*
 * Connects a monthly-report creation screen's layout to its activity. The constructor finds each
 * required view, assigns it to the activity's fields, and gives five views click listeners that
 * all call the activity's choiceView. Those five clickable views are also held here so that unbind
 * can detach their listeners after it clears the six activity fields it set. unbind works once per
 * binding, and the constructor expects the layout to be present already.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class CreateMonthReportActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the binding as cleared and makes any later unbind call
   * fail.
   */
  private CreateMonthReportActivity target;

  /**
   * These view fields are written in the constructor and read only in unbind, where their
   * listeners are detached.
   */
  private View viewBtnCreateMonthTask;

  private View viewTvChoiceMonth;

  private View viewTaldarexBack;

  private View viewBtnSave;

  private View viewBtnCommit;

  /**
   * Uses the decor view so the whole window is searched, so it must be called after the content
   * view is set.
   */
  public CreateMonthReportActivity_ViewBinding(CreateMonthReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateMonthReportActivity_ViewBinding(final CreateMonthReportActivity target,
      View source) {
    this.target = target;

    View view;
    // Only the title and back ids come from the imported com.xinyuan.wuye.R. The screen's own ids
    // are written out as com.taldarex.wuye.R and must stay that way to match the layout.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.mReport = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_monthly_report, "field 'mReport'", RecyclerView.class);
    // The create control is both a field and a click target: it is found once, cast to ImageView,
    // and then given a listener.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_create_month_task, "field 'mBtnCreate' and method 'choiceView'");
    target.mBtnCreate = Utils.castView(view, com.taldarex.wuye.R.id.btn_create_month_task, "field 'mBtnCreate'", ImageView.class);
    viewBtnCreateMonthTask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceView(clickedView);
      }
    });
    // The month chooser text is clickable as well, so its taps also reach choiceView and must be
    // told apart by id there.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_month, "field 'mCurrentTime' and method 'choiceView'");
    target.mCurrentTime = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_month, "field 'mCurrentTime'", TextView.class);
    viewTvChoiceMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceView(clickedView);
      }
    });
    target.mShowMonth = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_show_month, "field 'mShowMonth'", TextView.class);
    // Back, save and commit are bound only for their clicks, so the activity gets no field for any
    // of them.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'choiceView'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_save, "method 'choiceView'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_commit, "method 'choiceView'");
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.choiceView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the clears below run after the field is nulled, and a repeated call throws
    // at the null check that follows.
    CreateMonthReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ll_bottom = null;
    target.mReport = null;
    target.mBtnCreate = null;
    target.mCurrentTime = null;
    target.mShowMonth = null;

    // Detaching each listener drops its captured reference to target, so the views no longer keep
    // the activity reachable.
    viewBtnCreateMonthTask.setOnClickListener(null);
    viewBtnCreateMonthTask = null;
    viewTvChoiceMonth.setOnClickListener(null);
    viewTvChoiceMonth = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
