/*
 * Fills ApplyDelayActivity's time_tv and reason_tv fields from the layout and sends clicks on
 * btn_confirm to its btn_confirm method through a debouncing listener. unbind reverses both steps
 * and may run only once.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ApplyDelayActivity_ViewBinding implements Unbinder
{
    private ApplyDelayActivity target;

    private View btnConfirmView;


    public ApplyDelayActivity_ViewBinding(ApplyDelayActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ApplyDelayActivity_ViewBinding(final ApplyDelayActivity target, View source)
    {
        this.target = target;

        // The target fields must not be private, because they are assigned directly from this
        // class.
        target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
        target.reason_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.reason_tv, "field 'reason_tv'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'btn_confirm'");
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.btn_confirm(v);
            }
        });
    }

    @Override
    public void unbind()
    {
        // Copied to a local before this.target is nulled, so the target's view fields can still be
        // cleared afterwards.
        ApplyDelayActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.time_tv = null;
        target.reason_tv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

    }
}
