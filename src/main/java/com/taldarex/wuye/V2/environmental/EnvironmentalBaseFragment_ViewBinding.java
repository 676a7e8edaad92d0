/*
 * Looks up the fragment's swipe-refresh layout and recycler view in a given root view and stores
 * them in its fields, then clears those fields again when unbind is called.
 */
package com.taldarex.wuye.V2.environmental;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EnvironmentalBaseFragment_ViewBinding implements Unbinder {
    private EnvironmentalBaseFragment target;

    public EnvironmentalBaseFragment_ViewBinding(EnvironmentalBaseFragment target, View source) {
        this.target = target;

        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.environment_swipe, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.environment_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EnvironmentalBaseFragment target = this.target;
        // A second unbind throws rather than nulling the fields again, because the first call has
        // already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
