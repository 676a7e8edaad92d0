/*
 * Binds three views of WorkOrderDetailActivity into its fields by id and clears them on unbind.
 */
package com.taldarex.wuye.V2.works.workorders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class WorkOrderDetailActivity_ViewBinding implements Unbinder {
  private WorkOrderDetailActivity target;

  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target) {
    // With no root given, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public WorkOrderDetailActivity_ViewBinding(WorkOrderDetailActivity target, View source) {
    this.target = target;

    // The lookup fails if the id is missing or has another type, and the field name is included in
    // the message.
    target.mBeiginRecycler = Utils.findRequiredViewAsType(source, R.id.beginRecyclerView, "field 'mBeiginRecycler'", RecyclerView.class);
    target.mEndRecycler = Utils.findRequiredViewAsType(source, R.id.end_recycler_view, "field 'mEndRecycler'", RecyclerView.class);
    target.mBeforeImageSubmit = Utils.findRequiredViewAsType(source, R.id.upload_picture, "field 'mBeforeImageSubmit'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkOrderDetailActivity target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBeiginRecycler = null;
    target.mEndRecycler = null;
    target.mBeforeImageSubmit = null;
  }
}
