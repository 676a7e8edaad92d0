/*
 * Fills InspectOrderFragment's refresh layout and recycler view from the inflated view, and nulls
 * them again in unbind.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class InspectOrderFragment_ViewBinding implements Unbinder {
    private InspectOrderFragment target;

    public InspectOrderFragment_ViewBinding(InspectOrderFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, and
        // puts the quoted field name in the message.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_inspect_order, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_inspect_order, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        InspectOrderFragment target = this.target;
        // unbind works once: target is nulled on the first call, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
