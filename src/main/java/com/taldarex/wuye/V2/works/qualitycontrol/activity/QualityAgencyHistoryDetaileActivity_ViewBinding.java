/*
 * Binds the views of a quality-control detail screen to the fields of a
 * QualityAgencyHistoryDetaileActivity, then releases them again. The constructor looks up each
 * view by id in a source view and stores it in the matching field of the activity. Five of those
 * views also get a click listener that forwards to the activity's onViewClicked. Those five views
 * are kept in fields of their own so that unbind can detach the listeners, after it has set every
 * bound field of the activity back to null.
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

public class QualityAgencyHistoryDetaileActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; unbind sets it to null, and a null value is how a second unbind call is
     * detected.
     */
    private QualityAgencyHistoryDetaileActivity target;
    /**
     * These five views are kept only so unbind can remove their click listeners; every other bound
     * view is reached through a field of the target.
     */
    private View orderRecheckItemSubmitView;
    private View orderRecheckItemCheckWayView;
    private View xunfeiSubmitView;
    private View xunfeiCheckView;
    private View orderRecheckItemCheckResultView;

    /**
     * Binds against the window's decor view, so each id is searched for in the activity's whole
     * view tree.
     */
    public QualityAgencyHistoryDetaileActivity_ViewBinding(QualityAgencyHistoryDetaileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QualityAgencyHistoryDetaileActivity_ViewBinding(final QualityAgencyHistoryDetaileActivity target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredView throws when the id is not in source; the description
        // string names the field and the method, and it appears in that error message.
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit' and method 'onViewClicked'");
        // castView throws if the found view is not a TextView, so a layout change to the view type
        // fails at bind time rather than at first use.
        target.mOrderRecheckItemSubmit = Utils.castView(view, R.id.qpi_order_recheck_item_submit, "field 'mOrderRecheckItemSubmit'", TextView.class);
        orderRecheckItemSubmitView = view;
        // ButterKnife's debouncing listener drops repeated clicks that come in quick succession,
        // so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five clickable views forward to this one onViewClicked, so that method has
                // to tell them apart by the id of v.
                target.onViewClicked(v);
            }
        });
        // findRequiredViewAsType does the lookup and the cast in a single call, and it fails in
        // the same two ways, on a missing id or a wrong type.
        target.mItemResult = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_result, "field 'mItemResult'", TaskDetailItemView.class);
        target.mItemStandard = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_standard, "field 'mItemStandard'", TaskDetailItemView.class);
        target.mItemEndDate = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_endDate, "field 'mItemEndDate'", TaskDetailItemView.class);
        target.mItemScore = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_score, "field 'mItemScore'", TaskDetailItemView.class);
        target.mItemScorer = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_scorer, "field 'mItemScorer'", TaskDetailItemView.class);
        target.mItemOver = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_item_over, "field 'mItemOver'", TaskDetailItemView.class);
        target.mImageSubmit = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_head_add_image_submit, "field 'mImageSubmit'", GridView.class);
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay' and method 'onViewClicked'");
        target.mItemCheckWay = Utils.castView(view, R.id.qpi_order_recheck_item_check_way, "field 'mItemCheckWay'", TextView.class);
        orderRecheckItemCheckWayView = view;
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
        // Both edit fields and their paired voice-input image buttons are bound separately, as
        // mEditSubmit/mXunfeiSubmit here and mEditCheck/mXunfeiCheck below.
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
        orderRecheckItemCheckResultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The local copy is taken and the field cleared before any other work, so any later call
        // finds target null and throws instead of unbinding twice.
        QualityAgencyHistoryDetaileActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each bound field is set to null so that the activity no longer points to views of a
        // layout it has finished with.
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

        // The anonymous listeners capture target, so detaching them stops the views from keeping
        // the activity reachable after unbind.
        orderRecheckItemSubmitView.setOnClickListener(null);
        orderRecheckItemSubmitView = null;
        orderRecheckItemCheckWayView.setOnClickListener(null);
        orderRecheckItemCheckWayView = null;
        xunfeiSubmitView.setOnClickListener(null);
        xunfeiSubmitView = null;
        xunfeiCheckView.setOnClickListener(null);
        xunfeiCheckView = null;
        orderRecheckItemCheckResultView.setOnClickListener(null);
        orderRecheckItemCheckResultView = null;
    }
}
