/*
 * Fills BuildingUnitSelectActivity's title, right-title and recycler view fields from a root view.
 * Clicks on the right title and on the back view both go to choiceView, which tells them apart by
 * id. Each lookup is required, so a missing view fails at binding time rather than later. The
 * clickable views are held privately so unbind can remove their listeners; unbind also nulls the
 * activity's fields and rejects a second call with IllegalStateException.
 */
package com.taldarex.wuye.Activity.Work;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class BuildingUnitSelectActivity_ViewBinding implements Unbinder {
  private BuildingUnitSelectActivity target;

  private View rightTitleView;
  private View taldarexBackView;

  public BuildingUnitSelectActivity_ViewBinding(BuildingUnitSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BuildingUnitSelectActivity_ViewBinding(final BuildingUnitSelectActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    // The right title is both a field and a click source: it is found once as a View, cast to
    // TextView for the field, and kept in rightTitleView for unbind.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle' and method 'choiceView'");
    target.mRightTitle = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.building_unit_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // The back view has only a click binding and no field on the activity.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'choiceView'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BuildingUnitSelectActivity target = this.target;
    // Clearing target before anything else makes any later unbind call fail at the null check
    // above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTitle = null;
    target.mRecyclerView = null;

    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
