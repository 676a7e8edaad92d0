/*
 * Fills a MineQuizFragment's RecyclerView and SwipeRefreshLayout fields from its inflated view
 * tree. unbind empties them again and drops the fragment, so each binding object can be unbound
 * only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MineQuizFragment_ViewBinding implements Unbinder {
  private MineQuizFragment target;

  public MineQuizFragment_ViewBinding(MineQuizFragment target, View source) {
    this.target = target;

    // Ids come from two R classes: the imported com.xinyuan.wuye one here and the fully qualified
    // com.taldarex.wuye one below. Either lookup throws if its view is missing or has the wrong
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineQuizFragment target = this.target;
    // unbind clears target, so a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
