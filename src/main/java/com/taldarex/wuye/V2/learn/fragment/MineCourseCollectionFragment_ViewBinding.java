/*
 * Copies the lesson list and the swipe-refresh layout of a MineCourseCollectionFragment out of its
 * inflated layout into the fragment's fields. unbind reverses this and also forgets the fragment,
 * so each binding object can be unbound only once.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class MineCourseCollectionFragment_ViewBinding implements Unbinder {
  private MineCourseCollectionFragment target;

  public MineCourseCollectionFragment_ViewBinding(MineCourseCollectionFragment target,
      View source) {
    this.target = target;

    // Both lookups throw if the id is missing under source or the view is not of the given type.
    // The quoted text only labels that error.
    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MineCourseCollectionFragment target = this.target;
    // The first unbind nulls target, so this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
  }
}
