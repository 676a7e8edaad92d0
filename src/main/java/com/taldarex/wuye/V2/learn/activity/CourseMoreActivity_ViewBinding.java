/*
 * Binds the course list's RecyclerView and its SwipeRefreshLayout. unbind nulls both fields, and a
 * second call throws.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CourseMoreActivity_ViewBinding implements Unbinder {
  private CourseMoreActivity target;

  public CourseMoreActivity_ViewBinding(CourseMoreActivity target) {
    // Searches the activity's whole decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public CourseMoreActivity_ViewBinding(CourseMoreActivity target, View source) {
    this.target = target;

    // Both lookups are required, so the layout must contain both ids with these types.
    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CourseMoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
  }
}
