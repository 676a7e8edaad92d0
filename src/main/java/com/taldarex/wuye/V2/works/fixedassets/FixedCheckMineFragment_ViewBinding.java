/*
 * Binds FixedCheckMineFragment's views after inflation. It finds the submit button and the count
 * text by id, stores them in the fragment's fields, and routes clicks on the submit and remove
 * buttons to onViewClicked through debouncing listeners.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class FixedCheckMineFragment_ViewBinding implements Unbinder {
    private FixedCheckMineFragment target;

    private View fixedSubmitView;
    private View tvRemoveView;

    public FixedCheckMineFragment_ViewBinding(final FixedCheckMineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.fixed_submit, "field 'mSubmitBtn' and method 'onViewClicked'");
        target.mSubmitBtn = Utils.castView(view, R.id.fixed_submit, "field 'mSubmitBtn'", TextView.class);
        fixedSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tvRemove, "method 'onViewClicked'");
        tvRemoveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        FixedCheckMineFragment target = this.target;
        if (target == null) {
            // Unbinding clears the target, so it can run only once; a second call throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mSubmitBtn = null;
        target.tv_count = null;

        // Listeners are removed so that the views no longer call back into the fragment.
        fixedSubmitView.setOnClickListener(null);
        fixedSubmitView = null;
        tvRemoveView.setOnClickListener(null);
        tvRemoveView = null;
    }
}
