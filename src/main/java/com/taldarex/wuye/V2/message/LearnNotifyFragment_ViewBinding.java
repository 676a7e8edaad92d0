/*
 * Assigns LearnNotifyFragment's list and refresh-layout fields from its layout by id. It fails
 * with the field's name if either view is missing or of the wrong type, and nulls both fields on
 * unbind.
 */
package com.taldarex.wuye.V2.message;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class LearnNotifyFragment_ViewBinding implements Unbinder {
    private LearnNotifyFragment target;

    public LearnNotifyFragment_ViewBinding(LearnNotifyFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'recyclerView'", SwipeRecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LearnNotifyFragment target = this.target;
        // Target is dropped on the first call, so unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
    }
}
