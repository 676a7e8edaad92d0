/*
 * Binds BudgetLookApplyActivity's title and list views into its fields and routes back-button
 * clicks to onClickView. unbind() clears both fields and the listener once; a second call throws
 * IllegalStateException.
 */
package com.taldarex.wuye.sas.budget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class BudgetLookApplyActivity_ViewBinding implements Unbinder {
    private BudgetLookApplyActivity target;

    private View taldarexBackView;

    public BudgetLookApplyActivity_ViewBinding(BudgetLookApplyActivity target) {
        // Lookups start from the window's decor view, so the title bar is included.
        this(target, target.getWindow().getDecorView());
    }

    public BudgetLookApplyActivity_ViewBinding(final BudgetLookApplyActivity target, View source) {
        this.target = target;

        // The title and back ids use the imported R class and the list id uses the qualified one;
        // any id missing from the layout throws on lookup.
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);

        View view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClickView'");
        taldarexBackView = view;
        // The debouncing listener drops a repeat click that arrives before the first one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.onClickView(p1);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means bindings were already cleared, so repeat calls fail fast.
        BudgetLookApplyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taldarex_title = null;
        target.recyclerView = null;

        taldarexBackView.setOnClickListener(null);
        taldarexBackView = null;
    }
}
