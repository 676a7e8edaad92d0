/*
 * Binds RecordCarActivity's recycler view and title to its layout, and sends back-button and
 * create-button clicks to clickId, which tells them apart by id. unbind clears those fields and
 * listeners once, and a second call throws.
 */
package com.taldarex.wuye.V2.recordCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RecordCarActivity_ViewBinding implements Unbinder {
  private RecordCarActivity target;

  private View viewTaldarexBack;

  private View viewCreate;

  /**
   * This form searches the decor view, so the layout must already be set.
   */
  public RecordCarActivity_ViewBinding(RecordCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordCarActivity_ViewBinding(final RecordCarActivity target, View source) {
    this.target = target;

    View view;
    target.mCarRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_car_recycler, "field 'mCarRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'clickId'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
    // The create button leads to clickId's iv_create branch, which starts the creation screen for
    // a result.
    view = Utils.findRequiredView(source, R.id.iv_create, "method 'clickId'");
    viewCreate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCarRecyclerView = null;
    target.mTitle = null;

    // Detaching both listeners stops clicks from reaching the activity after unbinding.
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewCreate.setOnClickListener(null);
    viewCreate = null;
  }
}
