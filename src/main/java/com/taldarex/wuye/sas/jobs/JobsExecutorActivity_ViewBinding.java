/*
 * Binds JobsExecutorActivity's executor recycler list, title text and back icon to its fields
 * without any click listeners, and unbind() clears those three fields once.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class JobsExecutorActivity_ViewBinding implements Unbinder {
    private JobsExecutorActivity target;

    public JobsExecutorActivity_ViewBinding(JobsExecutorActivity target) {
        // Searches the window's decor view, so setContentView must have run or these lookups
        // throw.
        this(target, target.getWindow().getDecorView());
    }

    public JobsExecutorActivity_ViewBinding(JobsExecutorActivity target, View source) {
        this.target = target;

        // The recycler id comes from the imported R, the title-bar ids from com.xinyuan.wuye.R;
        // each must exist in its class for this to compile.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_executor, "field 'mRecyclerView'", RecyclerView.class);
        target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
        target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
    }

    @Override
    public void unbind() {
        JobsExecutorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTitle = null;
        target.mBack = null;
    }
}
