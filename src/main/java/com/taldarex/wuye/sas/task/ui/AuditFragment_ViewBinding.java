/*
 * Assigns AuditFragment's task recycler view and create image from a root view it is given, and
 * nulls both on unbind.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AuditFragment_ViewBinding implements Unbinder {
  private AuditFragment target;

  /**
   * There is no one-argument form, so the caller supplies the fragment's inflated view as source,
   * and each lookup throws if its id is missing there.
   */
  public AuditFragment_ViewBinding(AuditFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_task, "field 'mRecyclerView'", RecyclerView.class);
    target.mJobsCreate = Utils.findRequiredViewAsType(source, R.id.iv_jobs_create, "field 'mJobsCreate'", ImageView.class);
  }

  @Override
  public void unbind() {
    AuditFragment target = this.target;
    // Repeating unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mJobsCreate = null;
  }
}
