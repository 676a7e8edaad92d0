/*
 * Binds the recheck order item screen's views into fields on the activity and sends clicks on
 * seven of them to the activity's one onViewClicked handler. unbind undoes all of this. The
 * one-argument constructor searches the activity window's decor view. The two-argument constructor
 * looks up each required view by id, casts it to the field's type and stores it on the target.
 * Views that get a click listener are also kept in this object's own fields so unbind can detach
 * those listeners. unbind works once: it clears the target reference first, and a second call
 * throws IllegalStateException.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;

public class RecheckOrderItemActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. It becomes null in unbind, which is how a repeated unbind is detected.
   */
  private RecheckOrderItemActivity target;

  /**
   * This and the six view fields below hold the clickable views, each set once in the constructor,
   * so unbind can remove their listeners.
   */
  private View historyView;

  private View submitView;

  private View checkWayView;

  private View xunfeiSubmitView;

  private View xunfeiCheckView;

  private View checkResultView;

  private View backView;

  public RecheckOrderItemActivity_ViewBinding(RecheckOrderItemActivity target) {
    // Searches the whole window's decor view, so every id below must already be in the activity's
    // content, which means setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  public RecheckOrderItemActivity_ViewBinding(final RecheckOrderItemActivity target, View source
  ) {
    this.target = target;

    // Reused holder for views that need both a field on the target and a click listener: each is
    // found, cast, remembered and then given its listener.
    View view;
    // findRequiredView throws if the id is absent under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.taldarex_right_title, "field 'mHistory' and method 'onViewClicked'");
    target.mHistory = Utils.castView(view, R.id.taldarex_right_title, "field 'mHistory'", TextView.class);
    historyView = view;
    // Every listener calls the same onViewClicked with the clicked view, so the activity must tell
    // the views apart by id. The debouncing base class drops repeat clicks that arrive in quick
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit' and method 'onViewClicked'");
    target.mOrderRecheckItemSubmit = Utils.castView(view, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These and the other field-only lookups get no listener, so they have no holder field here
    // and unbind only nulls them on the target.
    target.mItemResult = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_result, "field 'mItemResult'", TaskDetailItemView.class);
    target.mItemStandard = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_standard, "field 'mItemStandard'", TaskDetailItemView.class);
    target.mItemEndDate = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_endDate, "field 'mItemEndDate'", TaskDetailItemView.class);
    target.mItemScore = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_score, "field 'mItemScore'", TaskDetailItemView.class);
    target.mItemScorer = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_scorer, "field 'mItemScorer'", TaskDetailItemView.class);
    target.mItemOver = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_over, "field 'mItemOver'", TaskDetailItemView.class);
    target.mImageSubmit = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_head_add_image_submit, "field 'mImageSubmit'", GridView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay' and method 'onViewClicked'");
    target.mItemCheckWay = Utils.castView(view, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay'", TextView.class);
    checkWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImageCheck = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_head_add_image_check, "field 'mImageCheck'", GridView.class);
    target.mOrderCheckVisibility = Utils.findRequiredViewAsType(source, R.id.orderCheckVisibility, "field 'mOrderCheckVisibility'", LinearLayout.class);
    target.mItemProject = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_project, "field 'mItemProject'", TaskDetailItemView.class);
    target.mItemQuestionType = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_questionType, "field 'mItemQuestionType'", TaskDetailItemView.class);
    target.mEditSubmit = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_edit_submit, "field 'mEditSubmit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_xunfei_submit, "field 'mXunfeiSubmit' and method 'onViewClicked'");
    target.mXunfeiSubmit = Utils.castView(view, R.id.qpi_order_recheck_xunfei_submit, "field 'mXunfeiSubmit'", ImageView.class);
    xunfeiSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEditCheck = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_edit_check, "field 'mEditCheck'", EditText.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_xunfei_check, "field 'mXunfeiCheck' and method 'onViewClicked'");
    target.mXunfeiCheck = Utils.castView(view, R.id.qpi_order_recheck_xunfei_check, "field 'mXunfeiCheck'", ImageView.class);
    xunfeiCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOrderSubmitVisibility = Utils.findRequiredViewAsType(source, R.id.orderSubmitVisibility, "field 'mOrderSubmitVisibility'", LinearLayout.class);
    target.mItemContent = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_content, "field 'mItemContent'", TaskDetailItemView.class);
    view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_result, "field 'mItemCheckResult' and method 'onViewClicked'");
    target.mItemCheckResult = Utils.castView(view, R.id.qpi_order_recheck_item_check_result, "field 'mItemCheckResult'", TextView.class);
    checkResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button gets a click listener but is not stored in any field on the target, and its
    // id comes from a different package's R class.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is nulled, so the lines below can still clear the
    // activity's fields.
    RecheckOrderItemActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field the constructor assigned on the target, so the activity no longer
    // references these views after unbind.
    target.mHistory = null;
    target.mOrderRecheckItemSubmit = null;
    target.mItemResult = null;
    target.mItemStandard = null;
    target.mItemEndDate = null;
    target.mItemScore = null;
    target.mItemScorer = null;
    target.mItemOver = null;
    target.mImageSubmit = null;
    target.mItemCheckWay = null;
    target.mImageCheck = null;
    target.mOrderCheckVisibility = null;
    target.mItemProject = null;
    target.mItemQuestionType = null;
    target.mEditSubmit = null;
    target.mXunfeiSubmit = null;
    target.mEditCheck = null;
    target.mXunfeiCheck = null;
    target.mOrderSubmitVisibility = null;
    target.mItemContent = null;
    target.mItemCheckResult = null;

    // Each listener captured the target activity, so it is removed before the view reference is
    // dropped; otherwise the views would keep the activity reachable.
    historyView.setOnClickListener(null);
    historyView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    checkWayView.setOnClickListener(null);
    checkWayView = null;
    xunfeiSubmitView.setOnClickListener(null);
    xunfeiSubmitView = null;
    xunfeiCheckView.setOnClickListener(null);
    xunfeiCheckView = null;
    checkResultView.setOnClickListener(null);
    checkResultView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
