/*
 * Binds RectificationDetailActivity's title and list fields and sends clicks on the back view to
 * its onClick; unbind clears those fields and the listener and throws if called a second time.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class RectificationDetailActivity_ViewBinding implements Unbinder {
  private RectificationDetailActivity target;

  private View backView;

  public RectificationDetailActivity_ViewBinding(RectificationDetailActivity target) {
    // The decor view lets the lookups search the activity's entire window.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationDetailActivity_ViewBinding(final RectificationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    // Title and back ids come from com.xinyuan.wuye.R, while this list id comes from
    // com.taldarex.wuye.R. The layout must supply both.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_problems_detail, "field 'mRecyclerView'", RecyclerView.class);
    // The back view gets no field; it is kept only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RectificationDetailActivity target = this.target;
    // target is nulled right after this check, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
