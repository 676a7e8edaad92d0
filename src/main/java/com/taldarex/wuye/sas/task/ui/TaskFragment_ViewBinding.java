/*
 * Assigns TaskFragment's recycler view and create-job image from a caller-supplied root view.
 * unbind clears both fields and the stored target, so it cannot run twice.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class TaskFragment_ViewBinding  implements Unbinder{

    private TaskFragment target;

    /**
     * There is no window-based constructor here; source must be a view that already contains both
     * ids.
     */
    public TaskFragment_ViewBinding(TaskFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_task, "field 'mRecyclerView'", RecyclerView.class);
        target.mJobsCreate = Utils.findRequiredViewAsType(source, R.id.iv_jobs_create, "field 'mJobsCreate'", ImageView.class);
    }
    @Override
    public void unbind() {
        TaskFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mJobsCreate = null;
    }
}
