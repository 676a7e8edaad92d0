/*
 * Wires OperaMainActivity's views for ButterKnife. It looks up the recycler view into the
 * activity's field and routes clicks on the back view to onClick through a debouncing listener.
 * unbind clears both and works once; a second call throws IllegalStateException.
 */
package com.taldarex.wuye.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class OperaMainActivity_ViewBinding implements Unbinder {
  private OperaMainActivity target;

  private View taldarexBackView;

  public OperaMainActivity_ViewBinding(OperaMainActivity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public OperaMainActivity_ViewBinding(final OperaMainActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.opreate_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OperaMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
