/*
 * Binds ApprovalActivity's applicant, state, approver and reason views, the user avatar and three
 * layouts to its fields. It routes the revoke, refuse and agree buttons to a single onClick method
 * through debouncing listeners, so onClick has to tell the three apart by view id. unbind clears
 * every field and listener, and it throws if called a second time.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.RoundImageView;

public class ApprovalActivity_ViewBinding implements Unbinder
{
    private ApprovalActivity target;

    private View btnRevokeView;
    private View btnRefuseView;
    private View btnAgreeView;


    public ApprovalActivity_ViewBinding(ApprovalActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public ApprovalActivity_ViewBinding(final ApprovalActivity target, View source)
    {
        this.target = target;

        target.applicant_tv = Utils.findRequiredViewAsType(source, R.id.applicant_tv, "field 'applicant_tv'", TextView.class);
        target.state_tv = Utils.findRequiredViewAsType(source, R.id.state_tv, "field 'state_tv'", TextView.class);
        target.approver_tv = Utils.findRequiredViewAsType(source, R.id.approver_tv, "field 'approver_tv'", TextView.class);
        // Bound as an EditText here, so the layout element with this id must be an EditText or the
        // checked cast throws.
        target.approve_reason_tv = Utils.findRequiredViewAsType(source, R.id.approve_reason_tv, "field 'approve_reason_tv'", EditText.class);
        target.user_img = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'user_img'", RoundImageView.class);
        target.info_detail_layout = Utils.findRequiredViewAsType(source, R.id.info_detail_layout, "field 'info_detail_layout'", LinearLayout.class);
        target.approval_layout = Utils.findRequiredViewAsType(source, R.id.approval_layout, "field 'approval_layout'", LinearLayout.class);
        View view;
        // btn_revoke is needed both as a field and as a click source. It is found once as a plain
        // View and then cast, and the description names both uses for the error message if the id
        // is missing.
        view = Utils.findRequiredView(source, R.id.btn_revoke, "field 'btn_revoke' and method 'onClick'");
        // castView throws if the found view is not a TextView, so the layout element must be a
        // TextView or a subclass such as Button.
        target.btn_revoke = Utils.castView(view, R.id.btn_revoke, "field 'btn_revoke'", TextView.class);
        btnRevokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        // Lookup order does not matter, since each call searches source for its own id.
        target.reason_layout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reason_layout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_refuse, "method 'onClick'");
        btnRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View v)
            {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_agree, "method 'onClick'");
        btnAgreeView = view;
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
        // The local copy lets the nine fields be cleared after this.target is reset.
        ApprovalActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.applicant_tv = null;
        target.state_tv = null;
        target.approver_tv = null;
        target.approve_reason_tv = null;
        target.user_img = null;
        target.info_detail_layout = null;
        target.approval_layout = null;
        target.btn_revoke = null;
        target.reason_layout = null;

        btnRevokeView.setOnClickListener(null);
        btnRevokeView = null;

        btnRefuseView.setOnClickListener(null);
        btnRefuseView = null;

        btnAgreeView.setOnClickListener(null);
        btnAgreeView = null;

    }
}
