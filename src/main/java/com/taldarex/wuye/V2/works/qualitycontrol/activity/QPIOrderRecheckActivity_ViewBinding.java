/*
 * Binds the recheck screen's views to fields of a QPIOrderRecheckActivity and sends taps on eight
 * of them to its single onViewClicked(View) handler. The constructor looks each view up under a
 * root view, casts it where the field needs a concrete type, and keeps every clickable view in a
 * private holder so unbind can later detach its listener. unbind must run at most once, after
 * construction. It nulls the activity's fields and the holders, releasing the references into the
 * view tree.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;

public class QPIOrderRecheckActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields get filled. unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private QPIOrderRecheckActivity target;

    /**
     * Holders for the clickable views, kept only so unbind can clear their listeners. The score,
     * people and checkbox views take no taps here, so they need no holder.
     */
    private View viewQuestionType;
    private View viewSolver;
    private View viewSaveFirstPaper;
    private View viewSubmit;
    private View viewStandard;
    private View viewRecheckDate;
    private View viewPrincipal;
    private View viewWorkList;

    public QPIOrderRecheckActivity_ViewBinding(QPIOrderRecheckActivity target) {
        // Uses the window's decor view as the lookup root. The activity's content view must
        // already be set when this runs, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public QPIOrderRecheckActivity_ViewBinding(final QPIOrderRecheckActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequired lookup throws if the id is missing under source, and the quoted string
        // names the field in the error. A layout lacking any of these ids therefore fails at bind
        // time rather than on first use.
        target.mQpiOrderRecheckHeadView = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_headView, "field 'mQpiOrderRecheckHeadView'", QualityHeadView.class);
        // A clickable view is found as a plain View first, so the same object can be cast into the
        // field and also given a listener. castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_question_type, "field 'mQpiOrderRecheckQuestionType' and method 'onViewClicked'");
        target.mQpiOrderRecheckQuestionType = Utils.castView(view, R.id.qpi_order_recheck_question_type, "field 'mQpiOrderRecheckQuestionType'", TextView.class);
        viewQuestionType = view;
        // Butter Knife's debouncing listener ignores clicks that arrive before the main thread
        // re-enables it after an earlier click. A fast double tap on a button such as submit
        // therefore reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every one of the eight listeners calls this same handler, with v as the only
                // sign of which view was tapped.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_solver, "field 'mQpiOrderRecheckSolver' and method 'onViewClicked'");
        target.mQpiOrderRecheckSolver = Utils.castView(view, R.id.qpi_order_recheck_solver, "field 'mQpiOrderRecheckSolver'", TextView.class);
        viewSolver = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_save_first_paper, "field 'mQpiOrderRecheckSaveFirstPaper' and method 'onViewClicked'");
        target.mQpiOrderRecheckSaveFirstPaper = Utils.castView(view, R.id.qpi_order_recheck_save_first_paper, "field 'mQpiOrderRecheckSaveFirstPaper'", TextView.class);
        viewSaveFirstPaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_submit, "field 'mQpiOrderRecheckSubmit' and method 'onViewClicked'");
        target.mQpiOrderRecheckSubmit = Utils.castView(view, R.id.qpi_order_recheck_submit, "field 'mQpiOrderRecheckSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_standard, "field 'mStandardText' and method 'onViewClicked'");
        target.mStandardText = Utils.castView(view, R.id.qpi_order_recheck_standard, "field 'mStandardText'", TextView.class);
        viewStandard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The score input is bound as an EditText only, with no click listener and so no holder.
        target.mScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_check_score, "field 'mScore'", EditText.class);
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_date, "field 'mRecheckDate' and method 'onViewClicked'");
        target.mRecheckDate = Utils.castView(view, R.id.qpi_order_recheck_date, "field 'mRecheckDate'", TextView.class);
        viewRecheckDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The people and principal-score views are plain field bindings, with no listener.
        target.mRPeopleText = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_people, "field 'mRPeopleText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.qpi_order_recheck_principal, "field 'mPrincipalText' and method 'onViewClicked'");
        target.mPrincipalText = Utils.castView(view, R.id.qpi_order_recheck_principal, "field 'mPrincipalText'", TextView.class);
        viewPrincipal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mPrincipalScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_principal_score, "field 'mPrincipalScore'", EditText.class);

        // The rectify checkbox is bound only as a field, so its check changes do not pass through
        // onViewClicked.
        target.cb_rectify = Utils.findRequiredViewAsType(source, R.id.cb_rectify, "field 'cb_rectify'", CheckBox.class);

        // The work list view gets a listener but no activity field. The activity can reach it only
        // through the v passed to onViewClicked.
        view = Utils.findRequiredView(source, R.id.taldarex_work_list, "method 'onViewClicked'");
        viewWorkList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        QPIOrderRecheckActivity target = this.target;
        // A repeat call throws here instead of dereferencing holders that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the rest of the teardown, so the binding counts as spent even
        // if a later step throws.
        this.target = null;

        // After this the activity no longer holds the old views, and any use of these fields gives
        // a NullPointerException.
        target.mQpiOrderRecheckHeadView = null;
        target.mQpiOrderRecheckQuestionType = null;
        target.mQpiOrderRecheckSolver = null;
        target.mQpiOrderRecheckSaveFirstPaper = null;
        target.mQpiOrderRecheckSubmit = null;
        target.mStandardText = null;
        target.mScore = null;
        target.mRecheckDate = null;
        target.mRPeopleText = null;
        target.mPrincipalText = null;
        target.mPrincipalScore = null;
        target.cb_rectify = null;

        // Each anonymous listener captures target, so removing the listeners stops the views from
        // keeping the activity reachable.
        viewQuestionType.setOnClickListener(null);
        viewQuestionType = null;
        viewSolver.setOnClickListener(null);
        viewSolver = null;
        viewSaveFirstPaper.setOnClickListener(null);
        viewSaveFirstPaper = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
        viewStandard.setOnClickListener(null);
        viewStandard = null;
        viewRecheckDate.setOnClickListener(null);
        viewRecheckDate = null;
        viewPrincipal.setOnClickListener(null);
        viewPrincipal = null;
        viewWorkList.setOnClickListener(null);
        viewWorkList = null;
    }
}
