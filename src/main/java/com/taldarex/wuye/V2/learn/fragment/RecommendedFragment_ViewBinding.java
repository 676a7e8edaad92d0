/*
 * Looks up a RecommendedFragment's lesson list and swipe-refresh layout under the given root view
 * and assigns them to its fields. unbind later clears both and forgets the fragment, so each
 * binding object can be unbound only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RecommendedFragment_ViewBinding implements Unbinder {
  private RecommendedFragment target;

  public RecommendedFragment_ViewBinding(RecommendedFragment target, View source) {
    this.target = target;

    // ButterKnife throws if rlvGoodLesson or swipeRefreshLayout is absent from source or has an
    // unexpected view type.
    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RecommendedFragment target = this.target;
    // target is only null after a previous unbind, so repeating unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
  }
}
