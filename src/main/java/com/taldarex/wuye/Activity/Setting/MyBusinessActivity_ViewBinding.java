/*
 * Binds MyBusinessActivity's recycler view field to the view found in the given root, failing at
 * once if that view is missing, and clears the field in unbind. unbind works only once and throws
 * IllegalStateException after the target has been cleared.
 */
package com.taldarex.wuye.Activity.Setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MyBusinessActivity_ViewBinding implements Unbinder {
  private MyBusinessActivity target;

  public MyBusinessActivity_ViewBinding(MyBusinessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBusinessActivity_ViewBinding(MyBusinessActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBusinessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
