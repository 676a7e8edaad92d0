/*
 * Connects WorkReportingDetailActivity's view fields to the views in its layout, following
 * ButterKnife's Unbinder contract. Construction looks up each field by id under a root view and
 * assigns it. unbind clears the same fields so the activity no longer holds its views, and it may
 * run only once.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class WorkReportingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between binding and unbind; its null state marks the bindings as cleared.
   */
  private WorkReportingDetailActivity target;

  public WorkReportingDetailActivity_ViewBinding(WorkReportingDetailActivity target) {
    // Without an explicit root, lookups search the whole window through the decor view, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportingDetailActivity_ViewBinding(WorkReportingDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent or the view has
    // another type, instead of leaving the field null.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.time_tv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'time_tv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.project_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.project_tv, "field 'project_tv'", TextView.class);
    target.department_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.department_tv, "field 'department_tv'", TextView.class);
    target.begin_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.begin_time_tv, "field 'begin_time_tv'", TextView.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.work_content_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.work_content_tv, "field 'work_content_tv'", TextView.class);
    target.location_info_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.location_info_tv, "field 'location_info_tv'", TextView.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.remarks_tv, "field 'remarks_tv'", TextView.class);
    target.pic_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    WorkReportingDetailActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the references to views, so the activity does not keep its view
    // tree alive.
    target.name_tv = null;
    target.time_tv = null;
    target.mRecyclerView = null;
    target.project_tv = null;
    target.department_tv = null;
    target.begin_time_tv = null;
    target.end_time_tv = null;
    target.work_content_tv = null;
    target.location_info_tv = null;
    target.remarks_tv = null;
    target.pic_layout = null;
  }
}
