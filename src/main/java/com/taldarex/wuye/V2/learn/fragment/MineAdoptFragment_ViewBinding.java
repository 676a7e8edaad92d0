/*
 * Looks up the fragment's list and swipe-refresh views in an inflated view tree and stores them in
 * the fragment's fields. unbind nulls both fields again, so each binding object can be unbound
 * only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class MineAdoptFragment_ViewBinding implements Unbinder {
  private MineAdoptFragment target;

  public MineAdoptFragment_ViewBinding(MineAdoptFragment target, View source) {
    this.target = target;

    // The list id comes from the com.xinyuan.wuye R class, while the next line fully qualifies the
    // com.taldarex.wuye R class. A missing view or a view of the wrong type makes ButterKnife
    // throw here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineAdoptFragment target = this.target;
    // target is null only after an earlier unbind, so a second call fails loudly here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
