/*
 * Connects BudgetAdjustmentActivity's fields and click handler to its layout. The constructor
 * looks up each view under a root view and assigns it into the activity, then wires the back and
 * OK buttons to onClickView. unbind() undoes this once by clearing the fields and listeners; a
 * second call throws IllegalStateException.
 */
package com.taldarex.wuye.sas.budget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class BudgetAdjustmentActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. unbind sets it to null, which is how a repeat unbind is detected.
     */
    private BudgetAdjustmentActivity target;

    /**
     * The clickable views are kept here so unbind can remove their listeners later.
     */
    private View taldarexBackView;

    private View tvOkView;

    public BudgetAdjustmentActivity_ViewBinding(BudgetAdjustmentActivity target) {
        // Uses the window's decor view as the root, so lookups cover the whole activity layout,
        // including the title bar.
        this(target, target.getWindow().getDecorView());
    }

    public BudgetAdjustmentActivity_ViewBinding(final BudgetAdjustmentActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with this field name when the id is missing or the view
        // has another type, so the layout and field types must stay in step. The title and back
        // ids use the imported R class; the others use the fully qualified one.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.tv_original_subject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_original_subject, "field 'tv_original_subject'", TextView.class);
        target.tv_amount_spent = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_amount_spent, "field 'tv_amount_spent'", TextView.class);
        target.tv_month = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_month, "field 'tv_month'", TextView.class);
        target.tv_commercial_activities = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_commercial_activities, "field 'tv_commercial_activities'", TextView.class);
        target.rlv_single_subject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rlv_single_subject, "field 'rlv_single_subject'", RecyclerView.class);
        target.rlv_cross_subject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rlv_cross_subject, "field 'rlv_cross_subject'", RecyclerView.class);
        target.rlv_adjustment = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.rlv_adjustment, "field 'rlv_adjustment'", RecyclerView.class);
        // shadeLayout is bound as a TextView, so the view with this id in the layout must be a
        // TextView.
        target.shadeLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.shadeLayout, "field 'shadeLayout'", TextView.class);
        target.ll_button = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_button, "field 'll_button'", LinearLayout.class);

        View view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClickView'");
        taldarexBackView = view;
        // DebouncingOnClickListener ignores a click that arrives before the previous click has
        // been handled, so a double tap does not run onClickView twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickView(p1);
            }
        });

        // Back and OK share onClickView, so that handler must tell them apart by the view it
        // receives.
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_ok, "method 'onClickView'");
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickView(p1);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the activity's fields can
        // still be cleared afterwards.
        BudgetAdjustmentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taldarex_title = null;
        target.tv_original_subject = null;
        target.tv_amount_spent = null;
        target.tv_month = null;
        target.tv_commercial_activities = null;
        target.rlv_single_subject = null;
        target.rlv_cross_subject = null;
        target.rlv_adjustment = null;
        target.shadeLayout = null;
        target.ll_button = null;

        // Removing the listeners stops these views from holding a reference back to the activity.
        taldarexBackView.setOnClickListener(null);
        taldarexBackView = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }


}
