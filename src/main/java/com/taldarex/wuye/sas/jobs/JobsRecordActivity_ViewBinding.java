/*
 * Binds three views of a JobsRecordActivity layout to its fields and clears them again on unbind.
 * The one-argument constructor searches the window's decor view, and the two-argument one accepts
 * any root view. The back and title ids come from com.xinyuan.wuye.R, and the recycler id comes
 * from com.taldarex.wuye.R.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class JobsRecordActivity_ViewBinding implements Unbinder {
  private JobsRecordActivity target;

  public JobsRecordActivity_ViewBinding(JobsRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobsRecordActivity_ViewBinding(JobsRecordActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_jobs_records, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobsRecordActivity target = this.target;
    // A second call fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.mRecyclerView = null;
  }
}
