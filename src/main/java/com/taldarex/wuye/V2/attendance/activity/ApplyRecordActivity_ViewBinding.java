/*
 * Assigns ApplyRecordActivity's swipe-refresh container and RecyclerView from the
 * mSwipeRefreshLayout and mRecyclerView ids, and nulls both again in unbind. No click handlers are
 * bound here.
 */
package com.taldarex.wuye.V2.attendance.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ApplyRecordActivity_ViewBinding implements Unbinder
{
    private ApplyRecordActivity target;


    public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target)
    {
        // Searches from the window's decor view, so the record layout must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public ApplyRecordActivity_ViewBinding(ApplyRecordActivity target, View source)
    {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        ApplyRecordActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a second unbind throw instead of clearing the fields twice.
        this.target = null;

        target.swipeRefreshLayout = null;
        target.mRecyclerView = null;

    }
}
