/*
 * Binds LeaveSubmitActivity's leave form: holiday name, start, end and apply-time fields as
 * TextDeleteView, duration_tv and holiday_num_tv as text, the reason input and a background view.
 * It routes btn_confirm to the activity's onClick through a debouncing listener. unbind clears all
 * eight fields and the listener, and it throws if run twice.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.TextDeleteView;

public class LeaveSubmitActivity_ViewBinding implements Unbinder
{
    private LeaveSubmitActivity target;

    private View btnConfirmView;


    public LeaveSubmitActivity_ViewBinding(LeaveSubmitActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public LeaveSubmitActivity_ViewBinding(final LeaveSubmitActivity target, View source)
    {
        this.target = target;

        // TextDeleteView is the app's own widget, and the checked cast throws if the layout uses
        // another view class for any of these four ids.
        target.holiday_name_tv = Utils.findRequiredViewAsType(source, R.id.holiday_name_tv, "field 'holiday_name_tv'", TextDeleteView.class);
        target.start_time_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.start_time_tv, "field 'start_time_tv'", TextDeleteView.class);
        target.end_time_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.end_time_tv, "field 'end_time_tv'", TextDeleteView.class);
        target.apply_time_tv = Utils.findRequiredViewAsType(source, R.id.apply_time_tv, "field 'apply_time_tv'", TextDeleteView.class);
        target.duration_tv = Utils.findRequiredViewAsType(source, R.id.duration_tv, "field 'duration_tv'", TextView.class);
        target.leave_reason_tv = Utils.findRequiredViewAsType(source, R.id.leave_reason_tv, "field 'leave_reason_tv'", EditText.class);
        // Kept as a plain View, so any view type in the layout is accepted for view_bg.
        target.view_bg = Utils.findRequiredView(source, R.id.view_bg, "field 'view_bg'");
        target.holiday_num_tv = Utils.findRequiredViewAsType(source, R.id.holiday_num_tv, "field 'holiday_num_tv'", TextView.class);
        View view;
        // btn_confirm is the only view this binding gives a click listener.
        view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.btn_confirm, "method 'onClick'");
        btnConfirmView = view;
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
        // Copied locally so the eight fields can be nulled after this.target is reset.
        LeaveSubmitActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.holiday_name_tv = null;
        target.start_time_tv = null;
        target.end_time_tv = null;
        target.apply_time_tv = null;
        target.duration_tv = null;
        target.leave_reason_tv = null;
        target.view_bg = null;
        target.holiday_num_tv = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;

    }
}
