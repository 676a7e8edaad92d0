/*
 * Stores a CourseCommentFragment's comment list and its swipe refresh layout, both found in the
 * given root view, and unbind clears them.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CourseCommentFragment_ViewBinding implements Unbinder {
  private CourseCommentFragment target;

  public CourseCommentFragment_ViewBinding(CourseCommentFragment target, View source) {
    this.target = target;

    target.rlv_course_comment = Utils.findRequiredViewAsType(source, R.id.rlv_course_comment, "field 'rlv_course_comment'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseCommentFragment target = this.target;
    // Unbinding again throws IllegalStateException because target was set to null the first time,
    // so the owner must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlv_course_comment = null;
    target.swipeRefreshLayout = null;
  }
}
