/*
 * Binds the submit screen's views into a QPIOrderSubmitActivity. Two text views, save paper and
 * submit, forward taps to its onViewClicked(View). The header, the relation item, the people and
 * principal texts, the two score inputs and the rectify layout are only assigned to fields.
 * Lookups run under the decor view unless another root is given, and each one throws if its id is
 * absent or its type does not match. unbind reverses all of this once.
 */
package com.taldarex.wuye.V2.works.qualitycontrol.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.QualityHeadView;
import com.taldarex.wuye.V2.works.qualitycontrol.widget.TaskDetailItemView;

public class QPIOrderSubmitActivity_ViewBinding implements Unbinder {
    private QPIOrderSubmitActivity target;

    /**
     * Kept only so unbind can remove the two click listeners.
     */
    private View viewSavePaper;
    private View viewSubmit;

    public QPIOrderSubmitActivity_ViewBinding(QPIOrderSubmitActivity target) {
        // The decor view is the default root, so setContentView must have run before this
        // constructor.
        this(target, target.getWindow().getDecorView());
    }

    public QPIOrderSubmitActivity_ViewBinding(final QPIOrderSubmitActivity target, View source) {
        this.target = target;

        View view;
        target.mQpiOrderSubmitHeadView = Utils.findRequiredViewAsType(source, R.id.qpi_order_submit_headView, "field 'mQpiOrderSubmitHeadView'", QualityHeadView.class);
        // The relation view must be a TaskDetailItemView, or the typed lookup throws.
        target.mQpiOrderSubmitRelation = Utils.findRequiredViewAsType(source, R.id.qpi_order_submit_relation, "field 'mQpiOrderSubmitRelation'", TaskDetailItemView.class);
        view = Utils.findRequiredView(source, R.id.qpi_order_submit_save_paper, "field 'mQpiOrderSubmitSavePaper' and method 'onViewClicked'");
        target.mQpiOrderSubmitSavePaper = Utils.castView(view, R.id.qpi_order_submit_save_paper, "field 'mQpiOrderSubmitSavePaper'", TextView.class);
        viewSavePaper = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.qpi_order_submit, "field 'mQpiOrderSubmit' and method 'onViewClicked'");
        target.mQpiOrderSubmit = Utils.castView(view, R.id.qpi_order_submit, "field 'mQpiOrderSubmit'", TextView.class);
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Reuses the recheck screen's ids for people, principal and the two scores. The submit
        // layout must contain views with those ids and of these exact types.
        target.mRPeopleText = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_people, "field 'mRPeopleText'", TextView.class);
        target.mScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_check_score, "field 'mScore'", EditText.class);
        target.mPrincipalText = Utils.findRequiredViewAsType(source, R.id.qpi_order_recheck_principal, "field 'mPrincipalText'", TextView.class);
        target.mPrincipalScore = Utils.findRequiredViewAsType(source, R.id.taldarex_order_principal_score, "field 'mPrincipalScore'", EditText.class);

        // The rectify section is bound as a LinearLayout here, whereas the recheck screen binds a
        // CheckBox under its own id.
        target.ll_rectify = Utils.findRequiredViewAsType(source, R.id.ll_rectify, "field 'll_rectify'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        QPIOrderSubmitActivity target = this.target;
        // A second unbind throws instead of running the teardown again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQpiOrderSubmitHeadView = null;
        target.mQpiOrderSubmitRelation = null;
        target.mQpiOrderSubmitSavePaper = null;
        target.mQpiOrderSubmit = null;
        target.mRPeopleText = null;
        target.mScore = null;
        target.mPrincipalText = null;
        target.mPrincipalScore = null;
        target.ll_rectify = null;

        // Removing the listeners drops the views' references back to the activity, which the
        // anonymous listeners captured.
        viewSavePaper.setOnClickListener(null);
        viewSavePaper = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
