/*
 * Binds the views of a CreateMonthTaskActivity layout into the activity's fields and wires sixteen
 * views to the activity's single onClick method. The constructor finds each id under a root view,
 * casts it to the field's declared type and assigns it. For a clickable id it also attaches a
 * debouncing listener and keeps the untyped View in a field of this class. unbind then nulls the
 * thirty-four activity fields, detaches every stored listener and clears this object's target, so
 * it can run only once per binding.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.widget.AutoLinefeedView;
import com.xinyuan.wuye.R;

public class CreateMonthTaskActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is what marks the binding as already released.
   */
  private CreateMonthTaskActivity target;

  /**
   * Views that carry listeners are held here rather than read back from the activity. Four of them
   * (back, learn, urgency, show-label) have no activity field at all, and unbind nulls the
   * activity fields before it detaches the listeners.
   */
  private View rightTitleView;
  private View chioceBudgetView;
  private View startTimeView;
  private View finishTimeView;
  private View choiceBudgetProjectView;
  private View choiceBudgetAccountView;
  private View choiceBudgetMonthView;
  private View choiceBudgetActivityView;
  private View choiceCostView;
  private View choiceDeptView;
  private View choicePrincipalView;
  private View budgetAdjustView;
  private View backView;
  private View learnView;
  private View urgencyView;
  private View showLabelView;

  public CreateMonthTaskActivity_ViewBinding(CreateMonthTaskActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set;
    // otherwise the first required id lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired* call throws IllegalStateException naming the quoted field or method when
   * the id is absent from source, so a layout missing any of these ids fails here rather than with
   * a later null dereference. Ids come from two R classes: taldarex_title and taldarex_back through
   * the imported com.xinyuan.wuye.R, the rest through com.taldarex.wuye.R. An id moved between them
   * must be changed here too.
   */
  public CreateMonthTaskActivity_ViewBinding(final CreateMonthTaskActivity target, View source) {
    this.target = target;

    // Reused for every clickable id: it holds the uncast View long enough to cast it for the
    // field, store it for unbind and attach the listener.
    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    // The description names both the field and the method, so the exception for a missing id
    // points at both bindings that depend on it.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
    // castView throws IllegalStateException naming mRightTitle if the view with this id is not a
    // TextView, so a change of widget class in the layout must be matched by the activity field's
    // type.
    target.mRightTitle = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it on the next main-thread post. Two taps landing in the same frame on any of
    // these views therefore deliver only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor forwards to the same target.onClick, so that method
        // has to tell the sixteen views apart by the View it receives, for example by its id.
        target.onClick(v);
      }
    });
    target.mLearn = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_learn, "field 'mLearn'", TextView.class);
    target.mNotLearn = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_not_learn, "field 'mNotLearn'", TextView.class);
    target.mBudget = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_budget, "field 'mBudget'", TextView.class);
    // The target field names follow the ids as they stand; renaming a field on the activity means
    // renaming it both here and in unbind.
    target.rl_choice_budget = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rl_choice_budget, "field 'rl_choice_budget'", RelativeLayout.class);
    target.rl_task_point = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rl_task_point, "field 'rl_task_point'", RelativeLayout.class);
    // Bound as a LinearLayout; if the layout changes this container's class, castView below throws
    // rather than assigning a mismatched type.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_budget, "field 'mChioceBudget' and method 'onClick'");
    target.mChioceBudget = Utils.castView(view, com.taldarex.wuye.R.id.ll_choice_budget, "field 'mChioceBudget'", LinearLayout.class);
    chioceBudgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNotBudget = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_not_budget, "field 'mNotBudget'", TextView.class);
    target.mUrgency = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_urgency, "field 'mUrgency'", TextView.class);
    target.mNotUrgency = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_is_not_urgency, "field 'mNotUrgency'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_start_time, "field 'mTvStartTime' and method 'onClick'");
    target.mTvStartTime = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_start_time, "field 'mTvStartTime'", TextView.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_end_time, "field 'mFinishTime' and method 'onClick'");
    target.mFinishTime = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_end_time, "field 'mFinishTime'", TextView.class);
    finishTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // mEditText and mEtMemo are bound without any listener or text watcher; only the reference is
    // assigned here.
    target.mEditText = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_evaluation, "field 'mEditText'", EditText.class);
    target.mLLBudget = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_budget, "field 'mLLBudget'", LinearLayout.class);
    target.mRLBudgetProject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rl_budget_project, "field 'mRLBudgetProject'", RelativeLayout.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_budget_project, "field 'mChoiceBudgetProject' and method 'onClick'");
    target.mChoiceBudgetProject = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_budget_project, "field 'mChoiceBudgetProject'", TextView.class);
    choiceBudgetProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_budget_account, "field 'mChoiceBudgetAccount' and method 'onClick'");
    target.mChoiceBudgetAccount = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_budget_account, "field 'mChoiceBudgetAccount'", TextView.class);
    choiceBudgetAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_budget_month, "field 'mChoiceBudgetMonth' and method 'onClick'");
    target.mChoiceBudgetMonth = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_budget_month, "field 'mChoiceBudgetMonth'", TextView.class);
    choiceBudgetMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_commercial_activities, "field 'mChoiceBudgetActivity' and method 'onClick'");
    target.mChoiceBudgetActivity = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_commercial_activities, "field 'mChoiceBudgetActivity'", TextView.class);
    choiceBudgetActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_cost, "field 'mChoiceCost' and method 'onClick'");
    target.mChoiceCost = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_cost, "field 'mChoiceCost'", TextView.class);
    choiceCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvBudgetCostTip = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_budget_cost_tip, "field 'mTvBudgetCostTip'", TextView.class);
    target.mLabel = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_choice_label, "field 'mLabel'", TextView.class);
    target.mDefaultPoint = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_default_point, "field 'mDefaultPoint'", TextView.class);
    // AutoLinefeedView is the project's own widget class, so the layout must declare that class or
    // a subclass of it for this cast to succeed.
    target.mAutoLinefeedView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.auto_line_show_choice_label, "field 'mAutoLinefeedView'", AutoLinefeedView.class);
    target.mAuditLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_audit_layout, "field 'mAuditLayout'", LinearLayout.class);
    target.mIsStudyLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rl_is_study, "field 'mIsStudyLayout'", RelativeLayout.class);
    target.mIsUrgencyLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rl_is_urgency, "field 'mIsUrgencyLayout'", RelativeLayout.class);
    target.mDeptAndPrincipalLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_task_dept_and_principal, "field 'mDeptAndPrincipalLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_department, "field 'mChoiceDept' and method 'onClick'");
    target.mChoiceDept = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_department, "field 'mChoiceDept'", TextView.class);
    choiceDeptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_choice_task_principal, "field 'mChoicePrincipal' and method 'onClick'");
    target.mChoicePrincipal = Utils.castView(view, com.taldarex.wuye.R.id.tv_choice_task_principal, "field 'mChoicePrincipal'", TextView.class);
    choicePrincipalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The cast targets the support-library RecyclerView from android.support.v7, so a layout that
    // uses a different RecyclerView class fails this lookup with IllegalStateException.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_upload_audit_adjunct, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtMemo = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_audit_memo, "field 'mEtMemo'", EditText.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_budget_adjust, "field 'tv_budget_adjust' and method 'onClick'");
    target.tv_budget_adjust = Utils.castView(view, com.taldarex.wuye.R.id.tv_budget_adjust, "field 'tv_budget_adjust'", TextView.class);
    budgetAdjustView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound for its click only: the activity receives no field for this view, so backView is the
    // sole reference unbind can use to detach its listener.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Like the back view, the learn, urgency and show-label ids exist here only as click sources.
    // The TextViews mLearn, mNotLearn, mUrgency and mNotUrgency are bound separately above,
    // without listeners.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_learn, "method 'onClick'");
    learnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_choice_urgency, "method 'onClick'");
    urgencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.ll_show_label, "method 'onClick'");
    showLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A second call throws, because the first call has already cleared target.
   */
  @Override
  public void unbind() {
    // Copying target into a local before clearing the field lets the rest of the method keep
    // writing to the activity after this binding is marked released.
    CreateMonthTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments, any use of the bound fields in the activity dereferences null, so
    // code that runs after unbind must not touch them.
    target.mTitle = null;
    target.mRightTitle = null;
    target.mLearn = null;
    target.mNotLearn = null;
    target.mBudget = null;
    target.rl_choice_budget = null;
    target.rl_task_point = null;
    target.mChioceBudget = null;
    target.mNotBudget = null;
    target.mUrgency = null;
    target.mNotUrgency = null;
    target.mTvStartTime = null;
    target.mFinishTime = null;
    target.mEditText = null;
    target.mLLBudget = null;
    target.mRLBudgetProject = null;
    target.mChoiceBudgetProject = null;
    target.mChoiceBudgetAccount = null;
    target.mChoiceBudgetMonth = null;
    target.mChoiceBudgetActivity = null;
    target.mChoiceCost = null;
    target.mTvBudgetCostTip = null;
    target.mLabel = null;
    target.mDefaultPoint = null;
    target.mAutoLinefeedView = null;
    target.mAuditLayout = null;
    target.mIsStudyLayout = null;
    target.mIsUrgencyLayout = null;
    target.mDeptAndPrincipalLayout = null;
    target.mChoiceDept = null;
    target.mChoicePrincipal = null;
    target.mRecyclerView = null;
    target.mEtMemo = null;
    target.tv_budget_adjust = null;

    // Each anonymous listener captured the final target, so removing it from its view drops that
    // reference to the activity. Each view field is nulled right after its listener is removed.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    chioceBudgetView.setOnClickListener(null);
    chioceBudgetView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    finishTimeView.setOnClickListener(null);
    finishTimeView = null;
    choiceBudgetProjectView.setOnClickListener(null);
    choiceBudgetProjectView = null;
    choiceBudgetAccountView.setOnClickListener(null);
    choiceBudgetAccountView = null;
    choiceBudgetMonthView.setOnClickListener(null);
    choiceBudgetMonthView = null;
    choiceBudgetActivityView.setOnClickListener(null);
    choiceBudgetActivityView = null;
    choiceCostView.setOnClickListener(null);
    choiceCostView = null;
    choiceDeptView.setOnClickListener(null);
    choiceDeptView = null;
    choicePrincipalView.setOnClickListener(null);
    choicePrincipalView = null;
    budgetAdjustView.setOnClickListener(null);
    budgetAdjustView = null;
    // backView, learnView, urgencyView and showLabelView have no activity field, so these stored
    // references are the only way to clear their listeners.
    backView.setOnClickListener(null);
    backView = null;
    learnView.setOnClickListener(null);
    learnView = null;
    urgencyView.setOnClickListener(null);
    urgencyView = null;
    showLabelView.setOnClickListener(null);
    showLabelView = null;
  }
}
