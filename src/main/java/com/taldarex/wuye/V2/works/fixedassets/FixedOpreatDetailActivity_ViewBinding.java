/*
 * Connects FixedOpreatDetailActivity to its layout: it finds the title, five detail text views and
 * the photo grid, and stores them in the activity's fields. Clicks on the back button and the
 * look-fixed button are sent to onViewClick. unbind clears the fields and listeners and may run
 * only once.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class FixedOpreatDetailActivity_ViewBinding implements Unbinder {
  private FixedOpreatDetailActivity target;

  private View viewTaldarexBack;

  private View viewTvLookFixed;

  /**
   * Binds against the activity's decor view, so the whole window is searched.
   */
  public FixedOpreatDetailActivity_ViewBinding(FixedOpreatDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FixedOpreatDetailActivity_ViewBinding(final FixedOpreatDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws at bind time, naming the field in the message.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_people = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_people, "field 'tv_people'", TextView.class);
    target.tv_memo = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_memo, "field 'tv_memo'", TextView.class);
    target.show_photo = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.show_photo, "field 'show_photo'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClick'");
    viewTaldarexBack = view;
    // Repeated quick taps are filtered by the debouncing listener before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_look_fixed, "method 'onViewClick'");
    viewTvLookFixed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    FixedOpreatDetailActivity target = this.target;
    // Guards against a second unbind, since target is set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.tv_date = null;
    target.tv_type = null;
    target.tv_state = null;
    target.tv_people = null;
    target.tv_memo = null;
    target.show_photo = null;

    // Detaching the listeners drops their references to the activity.
    viewTaldarexBack.setOnClickListener(null);
    viewTaldarexBack = null;
    viewTvLookFixed.setOnClickListener(null);
    viewTvLookFixed = null;
  }
}
