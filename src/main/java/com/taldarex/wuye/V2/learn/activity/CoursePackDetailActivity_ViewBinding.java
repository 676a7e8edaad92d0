/*
 * Binds the course pack activity's list and its four header views. mRecyclerView comes from the
 * imported R class, and the four course_pack ids come from the com.taldarex.wuye R class. unbind
 * nulls all five fields and may run only once.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

/**
 * The R imported in this file is the com.xinyuan.wuye one, so a bare R refers to that class. The
 * other ids are written out in full with com.taldarex.wuye.R.
 */
public class CoursePackDetailActivity_ViewBinding implements Unbinder {
  private CoursePackDetailActivity target;

  /**
   * Uses the window's decor view as the root, so the ids are searched across the whole activity.
   */
  public CoursePackDetailActivity_ViewBinding(CoursePackDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePackDetailActivity_ViewBinding(CoursePackDetailActivity target, View source) {
    this.target = target;

    // Uses the imported R, unlike the four lookups that follow.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.course_pack_img = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.course_pack_img, "field 'course_pack_img'", ImageView.class);
    target.course_pack_title = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.course_pack_title, "field 'course_pack_title'", TextView.class);
    target.course_pack_time = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.course_pack_time, "field 'course_pack_time'", TextView.class);
    target.course_pack_synopsis = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.course_pack_synopsis, "field 'course_pack_synopsis'", TextView.class);
  }

  @Override
  public void unbind() {
    CoursePackDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a repeated unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mRecyclerView = null;
    target.course_pack_img = null;
    target.course_pack_title = null;
    target.course_pack_time = null;
    target.course_pack_synopsis = null;
  }
}
