/*
 * Binds an EnvironmentHistoryActivity's title, list and refresh layout to views under a root view,
 * and routes clicks on the back view to onViewClicked. unbind nulls those fields, detaches the
 * click listener and drops the target, and a second unbind throws.
 */
package com.taldarex.wuye.V2.environmental;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class EnvironmentHistoryActivity_ViewBinding implements Unbinder {
    private EnvironmentHistoryActivity target;

    private View backView;

    public EnvironmentHistoryActivity_ViewBinding(EnvironmentHistoryActivity target) {
        // The window's decor view is used as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public EnvironmentHistoryActivity_ViewBinding(final EnvironmentHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refresh = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
        backView = view;
        // The debouncing listener drops repeat clicks that come in quick succession, so a fast
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        EnvironmentHistoryActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.taldarex_title = null;
        target.recyclerView = null;
        target.refresh = null;

        // The listener is removed so that the back view no longer calls into the released
        // activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
