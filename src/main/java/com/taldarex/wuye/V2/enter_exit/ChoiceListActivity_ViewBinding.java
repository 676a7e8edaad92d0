/*
 * Wires ChoiceListActivity's title and list fields and its back view's click to onClick, then
 * clears them in unbind. Ids come from com.xinyuan.wuye.R, the same class onClick compares the
 * back id against.
 */
package com.taldarex.wuye.V2.enter_exit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ChoiceListActivity_ViewBinding implements Unbinder {
  private ChoiceListActivity target;

  private View viewTaldarexBack;

  public ChoiceListActivity_ViewBinding(ChoiceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChoiceListActivity_ViewBinding(final ChoiceListActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // A missing or differently typed view at either id throws IllegalStateException here at bind
    // time rather than later at use.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChoiceListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.mRecyclerView = null;

    // Removing the listener drops the view's reference to the activity held by the anonymous
    // class.
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
  }
}
