/*
 * Connects a task-detail screen's layout to its activity. The constructor looks up each required
 * view by id, stores it in the activity's fields, and attaches click listeners that all forward to
 * the activity's onChoiceView handler. Four of those clickable views are also kept in this
 * object's own fields so that unbind can detach their listeners later. unbind reverses the
 * binding: it clears every activity field that was filled and removes the listeners, and it may
 * run only once per binding. The layout must already exist when the constructor runs, because a
 * missing view or a view of the wrong type makes the lookup throw.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.AutoLinefeedView;

public class CommonTaskInfoDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private CommonTaskInfoDetailActivity target;

  /**
   * The Save button is kept only so that unbind can remove its click listener, and the same holds
   * for the three view fields below.
   */
  private View viewBtnTaskDetailSave;

  private View viewTvShowNodeName;

  private View viewTvBudgetAdjust;

  private View viewTaldarexBack;

  /**
   * Binds against the window's decor view, so the activity's whole content can be searched. The
   * activity must already have set its content view, or every required lookup throws.
   */
  public CommonTaskInfoDetailActivity_ViewBinding(CommonTaskInfoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommonTaskInfoDetailActivity_ViewBinding(final CommonTaskInfoDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is absent from source, and the
    // quoted text names the field and method in that error message. castView then checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.btn_task_detail_save, "field 'mBtnSave' and method 'onChoiceView'");
    target.mBtnSave = Utils.castView(view, R.id.btn_task_detail_save, "field 'mBtnSave'", Button.class);
    viewBtnTaskDetailSave = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed its
    // pending re-enable, so a quick double tap reaches onChoiceView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view in this binding routes here, so onChoiceView must tell them apart
        // by the clicked view's id.
        target.onChoiceView(clickedView);
      }
    });
    // Views that are only displayed get no listener and no field in this object;
    // findRequiredViewAsType does the lookup and the type check in one call.
    target.mTatalGrade = Utils.findRequiredViewAsType(source, R.id.task_detail_grade, "field 'mTatalGrade'", TextView.class);
    target.mTaskGrade = Utils.findRequiredViewAsType(source, R.id.tv_task_point, "field 'mTaskGrade'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_task_money, "field 'mTvMoney'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_task_end_time, "field 'mTime'", TextView.class);
    target.mTvSection = Utils.findRequiredViewAsType(source, R.id.tv_task_section, "field 'mTvSection'", TextView.class);
    target.mTvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_task_describe, "field 'mTvDescribe'", TextView.class);
    // The node-name text is both a field and a click target, so it follows the same find-then-cast
    // pattern as the Save button.
    view = Utils.findRequiredView(source, R.id.tv_show_node_name, "field 'mTvNodeName' and method 'onChoiceView'");
    target.mTvNodeName = Utils.castView(view, R.id.tv_show_node_name, "field 'mTvNodeName'", TextView.class);
    viewTvShowNodeName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChoiceView(clickedView);
      }
    });
    target.mTaskRemark = Utils.findRequiredViewAsType(source, R.id.tv_task_remark, "field 'mTaskRemark'", TextView.class);
    // The title and back ids come from com.xinyuan.wuye.R while the rest use com.taldarex.wuye.R.
    // Each id must be the one the inflated layout used, or the lookup fails.
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mSectionLayout = Utils.findRequiredViewAsType(source, R.id.ll_section_layout, "field 'mSectionLayout'", LinearLayout.class);
    target.mBudgetLayout = Utils.findRequiredViewAsType(source, R.id.ll_budget_layout, "field 'mBudgetLayout'", LinearLayout.class);
    target.mLinefeedView = Utils.findRequiredViewAsType(source, R.id.auto_line_view, "field 'mLinefeedView'", AutoLinefeedView.class);
    target.mRemarkLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_remark, "field 'mRemarkLayout'", LinearLayout.class);
    target.mAdjunctLayout = Utils.findRequiredViewAsType(source, R.id.ll_adjunct_layout, "field 'mAdjunctLayout'", LinearLayout.class);
    target.mFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_finish_layout, "field 'mFinishLayout'", LinearLayout.class);
    target.mEvaluayionLayout = Utils.findRequiredViewAsType(source, R.id.ll_task_evaluation_content_layout, "field 'mEvaluayionLayout'", LinearLayout.class);
    target.mFinishFileLayout = Utils.findRequiredViewAsType(source, R.id.ll_files_layout, "field 'mFinishFileLayout'", LinearLayout.class);
    target.mUnFinishLayout = Utils.findRequiredViewAsType(source, R.id.ll_input_layout, "field 'mUnFinishLayout'", LinearLayout.class);
    target.mFileNodeLayout = Utils.findRequiredViewAsType(source, R.id.rl_file_node_layout, "field 'mFileNodeLayout'", RelativeLayout.class);
    target.mRecyclerFile = Utils.findRequiredViewAsType(source, R.id.recycler_files, "field 'mRecyclerFile'", RecyclerView.class);
    target.mUploadAdjunct = Utils.findRequiredViewAsType(source, R.id.recycler_upload_adjunct, "field 'mUploadAdjunct'", RecyclerView.class);
    target.mAdjunct = Utils.findRequiredViewAsType(source, R.id.recycler_adjunct, "field 'mAdjunct'", RecyclerView.class);
    target.mTvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_time, "field 'mTvFinishTime'", TextView.class);
    target.mTvFinishContent = Utils.findRequiredViewAsType(source, R.id.tv_task_finish_content, "field 'mTvFinishContent'", TextView.class);
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_task_evaluation_content, "field 'mTvEvaluation'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_evaluation, "field 'mEditText'", EditText.class);
    target.mBudgetActualCostLayout = Utils.findRequiredViewAsType(source, R.id.ll_budget_actual_cost_layout, "field 'mBudgetActualCostLayout'", LinearLayout.class);
    target.mTvActualCost = Utils.findRequiredViewAsType(source, R.id.tv_task_actual_cost, "field 'mTvActualCost'", TextView.class);
    target.rl_cost_layout = Utils.findRequiredViewAsType(source, R.id.rl_cost_layout, "field 'rl_cost_layout'", LinearLayout.class);
    target.mEtCost = Utils.findRequiredViewAsType(source, R.id.et_result_cost, "field 'mEtCost'", EditText.class);
    // The back control is bound only for its click, so no field on the activity is set for it.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onChoiceView'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChoiceView(clickedView);
      }
    });
    // Like the back control, the budget-adjust text needs only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.tv_budget_adjust, "method 'onChoiceView'");
    viewTvBudgetAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChoiceView(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local before the field is nulled, so the clears below still reach the
    // activity.
    CommonTaskInfoDetailActivity target = this.target;
    // A second unbind finds target already null and fails here instead of touching views that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field stops the activity from holding views after its layout is gone, and
    // any code that reads these fields after unbind sees null.
    target.mBtnSave = null;
    target.mTatalGrade = null;
    target.mTaskGrade = null;
    target.mTvMoney = null;
    target.mTime = null;
    target.mTvSection = null;
    target.mTvDescribe = null;
    target.mTvNodeName = null;
    target.mTaskRemark = null;
    target.mTitle = null;
    target.mSectionLayout = null;
    target.mBudgetLayout = null;
    target.mLinefeedView = null;
    target.mRemarkLayout = null;
    target.mAdjunctLayout = null;
    target.mFinishLayout = null;
    target.mEvaluayionLayout = null;
    target.mFinishFileLayout = null;
    target.mUnFinishLayout = null;
    target.mFileNodeLayout = null;
    target.mRecyclerFile = null;
    target.mUploadAdjunct = null;
    target.mAdjunct = null;
    target.mTvFinishTime = null;
    target.mTvFinishContent = null;
    target.mTvEvaluation = null;
    target.mEditText = null;
    target.mBudgetActualCostLayout = null;
    target.mTvActualCost = null;
    target.rl_cost_layout = null;
    target.mEtCost = null;

    // Each anonymous listener captured target, so listeners are removed before the references are
    // dropped; otherwise an attached listener would keep the activity reachable from its view.
    viewBtnTaskDetailSave.setOnClickListener(null);
    viewBtnTaskDetailSave = null;
    viewTvShowNodeName.setOnClickListener(null);
    viewTvShowNodeName = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewTvBudgetAdjust.setOnClickListener(null);
    viewTvBudgetAdjust = null;
  }
}
