/*
 * Binds LeaveRecordActivity's SwipeRefreshLayout and RecyclerView from the mSwipeRefreshLayout and
 * mRecyclerView ids, and clears both in unbind. It uses the same ids as ApplyRecordActivity's
 * binding, so each screen's layout must define both ids.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class LeaveRecordActivity_ViewBinding implements Unbinder
{
    private LeaveRecordActivity target;


    public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public LeaveRecordActivity_ViewBinding(LeaveRecordActivity target, View source)
    {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        LeaveRecordActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Reset before the fields are cleared, so a repeated unbind throws instead of running
        // twice.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mRecyclerView = null;

    }
}
