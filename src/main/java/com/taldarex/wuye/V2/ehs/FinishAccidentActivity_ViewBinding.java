/*
 * Ties FinishAccidentActivity's title, four input fields and recycler view to their layout ids,
 * and routes clicks on the back and submit buttons to clickId. The constructor stores each found
 * view on the activity and keeps the two clickable views so unbind can take their listeners off;
 * unbind clears all of them and refuses a second call.
 */
package com.taldarex.wuye.V2.ehs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class FinishAccidentActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private FinishAccidentActivity target;

    /**
     * Held only so unbind can remove the click listeners.
     */
    private View view2131297745;
    private View view2131300546;

    /**
     * Uses the window's decor view as the search root, so setContentView must already have run.
     */
    public FinishAccidentActivity_ViewBinding(FinishAccidentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FinishAccidentActivity_ViewBinding(final FinishAccidentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the expected type.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        target.mMeasure = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_measure, "field 'mMeasure'", EditText.class);
        target.mReason = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_reason, "field 'mReason'", EditText.class);
        target.mFinishState = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_finish_state, "field 'mFinishState'", EditText.class);
        target.mSuggest = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_finish_suggest, "field 'mSuggest'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_accident_finish, "field 'mRecyclerView'", RecyclerView.class);
        // Back and submit share clickId, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'clickId'");
        view2131297745 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickId(p0);
            }
        });
        view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_finish_submit, "method 'clickId'");
        view2131300546 = view;
        // The debouncing listener suppresses rapid repeat taps, so submit is not sent twice by a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickId(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FinishAccidentActivity target = this.target;
        // Calling unbind twice throws rather than clearing fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mMeasure = null;
        target.mReason = null;
        target.mFinishState = null;
        target.mSuggest = null;
        target.mRecyclerView = null;

        // Detaching the listeners drops their references to the activity.
        view2131297745.setOnClickListener(null);
        view2131297745 = null;
        view2131300546.setOnClickListener(null);
        view2131300546 = null;
    }
}
