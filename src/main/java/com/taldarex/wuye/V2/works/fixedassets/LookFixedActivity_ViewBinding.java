/*
 * Looks up the back icon and RecyclerView of LookFixedActivity and stores them in its fields, then
 * nulls those fields on unbind.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class LookFixedActivity_ViewBinding implements Unbinder {
  private LookFixedActivity target;

  public LookFixedActivity_ViewBinding(LookFixedActivity target) {
    // With no view given, lookups search the whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LookFixedActivity_ViewBinding(LookFixedActivity target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is missing or the view has another type.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LookFixedActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.recyclerView = null;
  }
}
