/*
 * Looks up each of AttendanceDetailActivity's eight view fields by id in the activity's layout and
 * assigns it with a checked cast; unbind sets all eight back to null. No click handlers are set
 * here.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.CustomTitle;
import com.taldarex.wuye.widget.RoundImageView;

public class AttendanceDetailActivity_ViewBinding implements Unbinder
{
    private AttendanceDetailActivity target;


    public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public AttendanceDetailActivity_ViewBinding(AttendanceDetailActivity target, View source)
    {
        this.target = target;

        target.applicant_tv = Utils.findRequiredViewAsType(source, R.id.applicant_tv, "field 'applicant_tv'", TextView.class);
        target.leave_state_tv = Utils.findRequiredViewAsType(source, R.id.leave_state_tv, "field 'leave_state_tv'", TextView.class);
        target.approver_tv = Utils.findRequiredViewAsType(source, R.id.approver_tv, "field 'approver_tv'", TextView.class);
        // Typed TextView here, so the layout view may be a TextView or any subclass of it, such as
        // EditText.
        target.approve_reason_tv = Utils.findRequiredViewAsType(source, R.id.approve_reason_tv, "field 'approve_reason_tv'", TextView.class);
        target.info_detail_layout = Utils.findRequiredViewAsType(source, R.id.info_detail_layout, "field 'info_detail_layout'", LinearLayout.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", RoundImageView.class);
        target.state_img = Utils.findRequiredViewAsType(source, R.id.state_img, "field 'state_img'", ImageView.class);
        // The field is named customTitle but its layout id is mTitle_layout, so renaming either
        // side must keep this pairing.
        target.customTitle = Utils.findRequiredViewAsType(source, R.id.mTitle_layout, "field 'customTitle'", CustomTitle.class);
    }

    @Override
    public void unbind()
    {
        // Kept in a local so the fields can be cleared after this.target is nulled, which is what
        // makes a second unbind throw.
        AttendanceDetailActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.applicant_tv = null;
        target.leave_state_tv = null;
        target.approver_tv = null;
        target.approve_reason_tv = null;
        target.info_detail_layout = null;
        target.user_img = null;
        target.state_img = null;
        target.customTitle = null;

    }
}
