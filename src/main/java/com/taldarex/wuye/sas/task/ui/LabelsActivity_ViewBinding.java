/*
 * Looks up five views under a root view, casts each to the type of the matching LabelsActivity
 * field and assigns it. unbind later nulls the same five fields and this object's own target
 * reference, so a second unbind throws. No listeners are attached.
 */
package com.taldarex.wuye.sas.task.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.AutoLinefeedView;

/**
 * Field-only binding for LabelsActivity. mBack and mTitle use com.xinyuan.wuye.R ids, while
 * mAutoLinefeedView, mTvNoLabels and mRightTitle use com.taldarex.wuye.R. Each id must exist in the
 * content view, or construction throws.
 */
public class LabelsActivity_ViewBinding implements Unbinder {
  private LabelsActivity target;

  public LabelsActivity_ViewBinding(LabelsActivity target) {
    // The window's decor view serves as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LabelsActivity_ViewBinding(LabelsActivity target, View source) {
    this.target = target;

    target.mAutoLinefeedView = Utils.findRequiredViewAsType(source, R.id.auto_line_labels, "field 'mAutoLinefeedView'", AutoLinefeedView.class);
    target.mTvNoLabels = Utils.findRequiredViewAsType(source, R.id.tv_no_labels, "field 'mTvNoLabels'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    LabelsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind throw.
    this.target = null;

    target.mAutoLinefeedView = null;
    target.mTvNoLabels = null;
    target.mBack = null;
    target.mTitle = null;
    target.mRightTitle = null;
  }
}
