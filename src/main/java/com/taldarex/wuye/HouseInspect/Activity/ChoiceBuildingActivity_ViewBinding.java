/*
 * Binds ChoiceBuildingActivity's views by id: the recycler view and the title text view. It also
 * attaches a debounced click listener on the back view that forwards to the activity's onClick.
 * unbind clears the fields and the listener, and only the first call succeeds.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class ChoiceBuildingActivity_ViewBinding implements Unbinder {
  private ChoiceBuildingActivity target;

  private View taldarexBackView;

  public ChoiceBuildingActivity_ViewBinding(ChoiceBuildingActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceBuildingActivity_ViewBinding(final ChoiceBuildingActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_choice_building, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    // The debouncing listener drops clicks that arrive while a previous click is still being
    // handled, so finish cannot be triggered repeatedly by rapid taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceBuildingActivity target = this.target;
    // Clearing target first means a second unbind call finds null and throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTitle = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // field is released.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
