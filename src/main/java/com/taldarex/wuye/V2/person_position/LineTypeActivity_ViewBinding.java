/*
 * Finds the activity's back image, title text and line-type grid in a view tree, stores them into
 * its fields, and clears them on unbind. The one-argument constructor searches the window's decor
 * view.
 */
package com.taldarex.wuye.V2.person_position;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class LineTypeActivity_ViewBinding implements Unbinder {
  private LineTypeActivity target;

  public LineTypeActivity_ViewBinding(LineTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LineTypeActivity_ViewBinding(LineTypeActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or has the wrong view type, naming the field in the
    // message.
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'mImageView'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_line_type, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LineTypeActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTitle = null;
    target.mRecyclerView = null;
  }
}
