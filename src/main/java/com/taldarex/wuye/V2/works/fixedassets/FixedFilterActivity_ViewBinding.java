/*
 * Connects FixedFilterActivity's view fields and clicks to the inflated layout. The constructor
 * finds each required view under the source view, casts it to the field's type and stores it on
 * the target; tvAddress, tvReset, tvOk and taldarex_back also get a listener forwarding to
 * onViewClicked. unbind reverses this by nulling the target fields and detaching those listeners,
 * and it can run only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class FixedFilterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to detect a second call.
   */
  private FixedFilterActivity target;

  /**
   * Kept only so unbind can remove the listeners; for taldarex_back this is the only reference, as
   * the activity has no field for it.
   */
  private View viewTvReset;

  private View viewTvAddress;

  private View viewTvOk;

  private View viewTaldarexBack;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public FixedFilterActivity_ViewBinding(FixedFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequired call throws IllegalStateException naming the field if its id is missing, so
   * a layout without one of these views fails here rather than leaving a null field.
   */
  public FixedFilterActivity_ViewBinding(final FixedFilterActivity target, View source) {
    this.target = target;

    View view;
    // taldarex_title and taldarex_back come from com.xinyuan.wuye.R, the others from
    // com.taldarex.wuye.R. Each id must match what onViewClicked compares against.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerViewState = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewState, "field 'recyclerViewState'", RecyclerView.class);
    target.recyclerViewReceiver = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewReceiver, "field 'recyclerViewReceiver'", RecyclerView.class);
    target.recyclerViewOrg = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewOrg, "field 'recyclerViewOrg'", RecyclerView.class);
    target.recyclerViewCheck = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewCheck, "field 'recyclerViewCheck'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tvAddress, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, com.taldarex.wuye.R.id.tvAddress, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    // DebouncingOnClickListener ignores further taps until the main thread re-enables clicks, so a
    // quick double tap cannot finish the screen twice or open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerViewCategory = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewCategory, "field 'recyclerViewCategory'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tvReset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, com.taldarex.wuye.R.id.tvReset, "field 'tvReset'", TextView.class);
    viewTvReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tvOk, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, com.taldarex.wuye.R.id.tvOk, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_is_receiver = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_is_receiver, "field 'll_is_receiver'", LinearLayout.class);
    target.ll_is_check = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_is_check, "field 'll_is_check'", LinearLayout.class);
    target.ll_is_org = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_is_org, "field 'll_is_org'", LinearLayout.class);
    // taldarex_back only gets a click listener; no field is assigned for it.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    viewTaldarexBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FixedFilterActivity target = this.target;
    // A second unbind throws, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.recyclerViewState = null;
    target.recyclerViewReceiver = null;
    target.recyclerViewOrg = null;
    target.recyclerViewCheck = null;
    target.tvAddress = null;
    target.recyclerViewCategory = null;
    target.tvReset = null;
    target.tvOk = null;
    target.ll_is_receiver = null;
    target.ll_is_check = null;
    target.ll_is_org = null;

    // Removing the listeners releases the anonymous listener objects, each of which holds the
    // activity as target.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
  }
}
