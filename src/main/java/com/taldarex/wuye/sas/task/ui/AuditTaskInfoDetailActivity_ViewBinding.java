/*
 * Binds a save button, many text views, linear layouts, two recycler views, two edit texts and an
 * AutoLinefeedView of AuditTaskInfoDetailActivity into its fields. The save button and the back
 * view both call onChoiceView with the clicked view. The layout must be inflated before
 * construction, and any missing id or wrong type aborts binding with an exception. unbind nulls
 * every field, detaches both listeners and throws if repeated.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.AutoLinefeedView;

public class AuditTaskInfoDetailActivity_ViewBinding implements Unbinder {
  private AuditTaskInfoDetailActivity target;

  /**
   * Held so unbind can remove the save listener, while the same view is also exposed to the
   * activity as mBtnSave.
   */
  private View btnTaskDetailSaveView;

  /**
   * The back view gets no activity field, so this is the binding's only reference to it.
   */
  private View taldarexBackView;

  public AuditTaskInfoDetailActivity_ViewBinding(AuditTaskInfoDetailActivity target) {
    // Starting from the decor view means setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public AuditTaskInfoDetailActivity_ViewBinding(final AuditTaskInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A single lookup feeds both the mBtnSave field and its click listener, so one id covers both
    // bindings.
    view = Utils.findRequiredView(source, R.id.btn_task_detail_save, "field 'mBtnSave' and method 'onChoiceView'");
    // castView checks that the view already found is a Button without searching the tree again.
    target.mBtnSave = Utils.castView(view, R.id.btn_task_detail_save, "field 'mBtnSave'", Button.class);
    btnTaskDetailSaveView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap sends onChoiceView one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceView(v);
        
      }
    });
    // These lookups run after the save listener is attached, so if one throws, the save button is
    // already bound and listening while later fields stay null, and no binding object is returned
    // to undo it.
    target.mTatalGrade = Utils.findRequiredViewAsType(source, R.id.task_detail_grade, "field 'mTatalGrade'", TextView.class);
    target.mTaskGrade = Utils.findRequiredViewAsType(source, R.id.tv_task_point, "field 'mTaskGrade'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'mTvMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_task_end_time, "field 'mTime'", TextView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_task_section, "field 'mTvSection'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_task_describe, "field 'mTvDescribe'", TextView.class);
    target.mTaskRemark = Utils.findRequiredViewAsType(source, R.id.tv_task_remark, "field 'mTaskRemark'", TextView.class);
    // Title and back ids come from com.xinyuan.wuye.R and the rest from com.taldarex.wuye.R. All
    // must still be found under the same source.
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.ll_section_layout, "field 'mSectionLayout'", LinearLayout.class);
    target.mBudgetLayout = Utils.findRequiredViewAsType(source, R.id.ll_budget_layout, "field 'mBudgetLayout'", LinearLayout.class);
    // The view under auto_line_view must be an AutoLinefeedView from com.taldarex.wuye.widget, or
    // the lookup throws.
    target.mLinefeedView = Utils.findRequiredViewAsType(source, R.id.auto_line_view, "field 'mLinefeedView'", AutoLinefeedView.class);
    target.mRemarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_remark, "field 'mRemarkLayout'", LinearLayout.class);
    target.mAdjunctLayout = Utils.findRequiredViewAsType(source, R.id.ll_adjunct_layout, "field 'mAdjunctLayout'", LinearLayout.class);
    target.mInputEvaluation = Utils.findRequiredViewAsType(source, R.id.ll_input_evaluation, "field 'mInputEvaluation'", LinearLayout.class);
    target.mFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_finish_layout, "field 'mFinishLayout'", LinearLayout.class);
    target.mEvaluayionLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_evaluation_content_layout, "field 'mEvaluayionLayout'", LinearLayout.class);
    target.mFinishFileLayout = Utils.findRequiredViewAsType(source, R.id.ll_files_layout, "field 'mFinishFileLayout'", LinearLayout.class);
    target.mUnFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_layout, "field 'mUnFinishLayout'", LinearLayout.class);
    // Two separate recycler views are bound, and the ids recycler_files and recycler_adjunct must
    // differ for each field to receive its own view.
    target.mRecyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'mRecyclerFile'", RecyclerView.class);
    target.mAdjunct = Utils.findRequiredViewAsType(source, R.id.recycler_adjunct, "field 'mAdjunct'", RecyclerView.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mTvFinishContent = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_content, "field 'mTvFinishContent'", TextView.class);
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_task_evaluation_content, "field 'mTvEvaluation'", TextView.class);
    // The two EditText fields are only handed to the activity here, and nothing in this binding
    // reads their input.
    target.mEtPoint = Utils.findRequiredViewAsType(source, R.id.et_audit_point, "field 'mEtPoint'", EditText.class);
    target.mEtEvaluation = Utils.findRequiredViewAsType(source, R.id.et_evaluation_content, "field 'mEtEvaluation'", EditText.class);
    target.mBudgetActualCostLayout = Utils.findRequiredViewAsType(source, R.id.ll_budget_actual_cost_layout, "field 'mBudgetActualCostLayout'", LinearLayout.class);
    target.mTvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_task_actual_cost, "field 'mTvActualCost'", TextView.class);
    // The back view is bound last and uses com.xinyuan.wuye.R, and it gets only a listener, not a
    // field.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onChoiceView'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChoiceView(v);
        
      }
    });
  }

  @Override
  public void unbind() {
    AuditTaskInfoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeat call into the exception above.
    this.target = null;

    // Fields are cleared in the same order they were bound, and no step here reads another field,
    // so the order has no dependency.
    target.mBtnSave = null;
    target.mTatalGrade = null;
    target.mTaskGrade = null;
    target.mTvMoney = null;
    target.mTime = null;
    target.mTvSection = null;
    target.mTvDescribe = null;
    target.mTaskRemark = null;
    target.mTitle = null;
    target.mSectionLayout = null;
    target.mBudgetLayout = null;
    target.mLinefeedView = null;
    target.mRemarkLayout = null;
    target.mAdjunctLayout = null;
    target.mInputEvaluation = null;
    target.mFinishLayout = null;
    target.mEvaluayionLayout = null;
    target.mFinishFileLayout = null;
    target.mUnFinishLayout = null;
    target.mRecyclerFile = null;
    target.mAdjunct = null;
    target.mTvFinishTime = null;
    target.mTvFinishContent = null;
    target.mTvEvaluation = null;
    target.mEtPoint = null;
    target.mEtEvaluation = null;
    target.mBudgetActualCostLayout = null;
    target.mTvActualCost = null;

    // The two clickable views are held by this binding rather than the activity, so they are still
    // available here after the activity's fields are cleared.
    btnTaskDetailSaveView.setOnClickListener(null);
    btnTaskDetailSaveView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
