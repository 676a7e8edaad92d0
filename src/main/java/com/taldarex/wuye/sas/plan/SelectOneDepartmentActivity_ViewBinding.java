/*
 * Looks up a title text view, a recycler view and two clickable views in an activity's layout,
 * writes them into the activity, and undoes all of it in unbind. Both click listeners pass the
 * clicked view to the same onViewClicked, so that view is the only thing telling the save and back
 * controls apart.
 */
package com.taldarex.wuye.sas.plan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

/**
 * Binds the title and list of SelectOneDepartmentActivity and sends clicks on tv_save and
 * taldarex_back to onViewClicked.
 */
public class SelectOneDepartmentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null here marks a binding that has
   * already been released.
   */
  private SelectOneDepartmentActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  private View tvSaveView;

  private View taldarexBackView;

  public SelectOneDepartmentActivity_ViewBinding(SelectOneDepartmentActivity target) {
    // The search starts at the window's decor view, so the activity's content view must be set
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public SelectOneDepartmentActivity_ViewBinding(final SelectOneDepartmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The title id comes from the imported com.xinyuan.wuye.R and this id from
    // com.taldarex.wuye.R, yet both are searched under the same source view.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
        
      }
    });
  }

  @Override
  public void unbind() {
    SelectOneDepartmentActivity target = this.target;
    // A second unbind throws here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class that captured target, so the view no longer
    // keeps the activity reachable.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
