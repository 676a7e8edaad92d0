/*
 * Stores the list view and swipe-refresh layout of a MineQuestionsCollectionFragment, found under
 * the given root, into the fragment's fields. unbind nulls them and the fragment reference, so
 * each binding object can be unbound only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MineQuestionsCollectionFragment_ViewBinding implements Unbinder {
  private MineQuestionsCollectionFragment target;

  public MineQuestionsCollectionFragment_ViewBinding(MineQuestionsCollectionFragment target,
      View source) {
    this.target = target;

    // The fragment field is named rlvGoodLesson and is bound to the view with the same id.
    // ButterKnife throws if that view is absent or is not a RecyclerView.
    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineQuestionsCollectionFragment target = this.target;
    // Once unbind has run, target stays null, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
  }
}
