/*
 * Binds DailyActivity's title text, recycler list and back button from the layout, and sends
 * back-button clicks into the activity's onClick. unbind() undoes all of it. A required view that
 * is missing, or of the wrong type, makes the lookup throw.
 */
package com.taldarex.wuye.sas.daily;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class DailyActivity_ViewBinding implements Unbinder {
    private DailyActivity target;

    private View viewBack;

    public DailyActivity_ViewBinding(DailyActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have run
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public DailyActivity_ViewBinding(final DailyActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_daily, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        DailyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecyclerView = null;

        // Detaching stops clicks reaching the activity once unbound, since the anonymous listener
        // still holds target.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
