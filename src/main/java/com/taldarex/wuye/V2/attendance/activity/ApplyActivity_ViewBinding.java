/*
 * Connects ApplyActivity's four buttons to its onClick method. The constructor looks each button
 * up in the given root view, sets a debouncing click listener on it, and keeps the view so unbind
 * can detach the listener later. unbind may run only once: a second call throws, because target is
 * already null.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ApplyActivity_ViewBinding implements Unbinder
{
    private ApplyActivity target;

    /**
     * Kept only so unbind can clear the listeners; the activity itself holds no fields for these
     * buttons.
     */
    private View btnPatchCardView;
    private View btnLeaveView;
    private View btnApplyDeplayView;
    private View btnGoOutApplyView;


    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set or every lookup below fails.
     */
    public ApplyActivity_ViewBinding(ApplyActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyActivity_ViewBinding(final ApplyActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws, naming "method 'onClick'" in the message, if the layout lacks
        // this id. A button removed from activity_apply therefore breaks binding when the screen
        // opens instead of being skipped silently.
        view = Utils.findRequiredView(source, R.id.btn_patch_card, "method 'onClick'");
        btnPatchCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_leave, "method 'onClick'");
        btnLeaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply_deplay, "method 'onClick'");
        btnApplyDeplayView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_go_out_apply, "method 'onClick'");
        btnGoOutApplyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        if (this.target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the listeners are removed, so the null check above catches a repeated
        // unbind.
        this.target = null;

        btnPatchCardView.setOnClickListener(null);
        btnPatchCardView = null;

        btnLeaveView.setOnClickListener(null);
        btnLeaveView = null;

        btnApplyDeplayView.setOnClickListener(null);
        btnApplyDeplayView = null;

        btnGoOutApplyView.setOnClickListener(null);
        btnGoOutApplyView = null;

    }
}
