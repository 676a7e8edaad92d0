/*
 * Wires a MineAnswerFragment's RecyclerView and SwipeRefreshLayout from the given root view into
 * its fields. unbind clears them and drops the fragment reference, so each binding object can be
 * unbound only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MineAnswerFragment_ViewBinding implements Unbinder {
  private MineAnswerFragment target;

  public MineAnswerFragment_ViewBinding(MineAnswerFragment target, View source) {
    this.target = target;

    // ButterKnife throws at construction if either id is absent from source or the view has
    // another type. The two ids are read from two different R classes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineAnswerFragment target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
