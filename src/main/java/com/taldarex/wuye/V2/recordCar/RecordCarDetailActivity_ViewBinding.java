/*
 * Binds RecordCarDetailActivity's plate text, title and recycler view to its layout, and sends
 * back-button clicks to clickId. Lookups search the given root view, which the one-argument
 * constructor takes from the window's decor view, so the layout must be set first.
 */
package com.taldarex.wuye.V2.recordCar;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RecordCarDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is null after unbind, which is how a repeated unbind is detected and rejected.
   */
  private RecordCarDetailActivity target;

  private View viewTaldarexBack;

  public RecordCarDetailActivity_ViewBinding(RecordCarDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecordCarDetailActivity_ViewBinding(final RecordCarDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_car_license_plate, "field 'mTextView'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.record_car_detail_recycler, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'clickId'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickId(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecordCarDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTitle = null;
    target.mRecyclerView = null;

    // Only the back button has a listener to remove, because the other fields are plain view
    // references.
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
  }
}
