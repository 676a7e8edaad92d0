/*
 * Binds BudgetApplyActivity's layout views into its fields and routes clicks on back and OK to
 * onClickView. unbind() clears the four fields and both listeners exactly once; a second call
 * throws IllegalStateException.
 */
package com.taldarex.wuye.sas.budget;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class BudgetApplyActivity_ViewBinding implements Unbinder {
    private BudgetApplyActivity target;

    private View taldarexBackView;

    private View tvOkView;

    public BudgetApplyActivity_ViewBinding(BudgetApplyActivity target) {
        // The decor view is the lookup root, so the title bar views are found as well as the
        // content.
        this(target, target.getWindow().getDecorView());
    }

    public BudgetApplyActivity_ViewBinding(final BudgetApplyActivity target, View source) {
        this.target = target;


        // A missing id or wrong view type throws an exception naming this field. The title and
        // back ids come from the imported R class, the rest from the fully qualified one.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.tv_original_subject = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_original_subject, "field 'tv_original_subject'", TextView.class);
        target.tv_amount_spent = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_amount_spent, "field 'tv_amount_spent'", TextView.class);
        // et_money must be an EditText in the layout, since the type is checked on lookup.
        target.et_money = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_money, "field 'et_money'", EditText.class);


        View view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClickView'");
        taldarexBackView = view;
        // The debouncing listener drops a click that arrives while an earlier one is still
        // pending.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickView(p1);
            }
        });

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
        // A null target means unbind already ran, so a repeat call fails here instead of touching
        // cleared views.
        BudgetApplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taldarex_title = null;
        target.tv_original_subject = null;
        target.tv_amount_spent = null;
        target.et_money = null;


        // Listeners are detached before the view references are dropped, so the views stop
        // pointing back at the activity.
        taldarexBackView.setOnClickListener(null);
        taldarexBackView = null;

        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }

}
