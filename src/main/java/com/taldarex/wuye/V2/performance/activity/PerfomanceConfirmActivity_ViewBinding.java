/*
 * Looks up PerfomanceConfirmActivity's RecyclerView and confirm button in its view tree and routes
 * debounced button clicks to the activity's OnClick. unbind undoes this by clearing both fields
 * and detaching the listener.
 */
package com.taldarex.wuye.V2.performance.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class PerfomanceConfirmActivity_ViewBinding implements Unbinder {
  private PerfomanceConfirmActivity target;

  private View btnConfirmView;

  public PerfomanceConfirmActivity_ViewBinding(PerfomanceConfirmActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public PerfomanceConfirmActivity_ViewBinding(final PerfomanceConfirmActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup feeds both the button field and the click listener, and the description string
    // names both so a missing view reports each use.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnClick'");
    target.btn_confirm = Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    // Kept here so unbind can still reach the button after the activity's field is nulled.
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PerfomanceConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a second unbind call fail at the check above
    // instead of running twice.
    this.target = null;

    target.mRecyclerView = null;
    target.btn_confirm = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
