/*
 * Binds an EXPActivity's list, refresh layout and two text views by id into the activity's fields.
 * Taps on the earn-XP button go through a debounced listener to the activity's earn_xp_btn. The
 * button view is kept here only so unbind can remove its listener. unbind may be called once and
 * clears every field it set.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class EXPActivity_ViewBinding implements Unbinder {
  private EXPActivity target;

  private View earnXpBtnView;

  /**
   * Uses the window's decor view as the search root, so call this after the content view is set.
   */
  public EXPActivity_ViewBinding(EXPActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EXPActivity_ViewBinding(final EXPActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    // This id and those below come from com.taldarex.wuye.R.id, not the imported R. A layout
    // lacking any of them throws here, naming the field.
    target.exp_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.exp_tv, "field 'exp_tv'", TextView.class);
    target.grade_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.grade_tv, "field 'grade_tv'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.earn_xp_btn, "method 'earn_xp_btn'");
    earnXpBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.earn_xp_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    EXPActivity target = this.target;
    // A second call throws, because the first call set this.target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.exp_tv = null;
    target.grade_tv = null;

    // Detaching the listener stops the button from keeping the activity reachable through the
    // anonymous listener.
    earnXpBtnView.setOnClickListener(null);
    earnXpBtnView = null;
  }
}
