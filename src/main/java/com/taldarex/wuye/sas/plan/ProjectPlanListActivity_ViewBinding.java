/*
 * Stores three views of a project plan list screen on a ProjectPlanListActivity: a recycler, a
 * title text and a back image. No click listener is attached here. unbind nulls the three fields,
 * and a second call throws.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ProjectPlanListActivity_ViewBinding implements Unbinder {
  private ProjectPlanListActivity target;

  /**
   * The decor view is the search root, so the content layout must be set first.
   */
  public ProjectPlanListActivity_ViewBinding(ProjectPlanListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProjectPlanListActivity_ViewBinding(ProjectPlanListActivity target, View source) {
    this.target = target;

    // A lookup throws IllegalStateException if its id is missing under source or if the view has
    // another class.
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file_nodes, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    ProjectPlanListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
    target.mBack = null;
  }
}
