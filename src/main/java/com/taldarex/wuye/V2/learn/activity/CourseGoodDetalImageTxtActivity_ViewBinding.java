/*
 * Binds five view fields of the image-and-text course activity. No click handlers are wired here.
 * unbind nulls the fields, and a second call throws.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class CourseGoodDetalImageTxtActivity_ViewBinding implements Unbinder {
  private CourseGoodDetalImageTxtActivity target;

  public CourseGoodDetalImageTxtActivity_ViewBinding(CourseGoodDetalImageTxtActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseGoodDetalImageTxtActivity_ViewBinding(CourseGoodDetalImageTxtActivity target,
      View source) {
    this.target = target;

    target.ivCollection = Utils.findRequiredViewAsType(source, R.id.ivCollection, "field 'ivCollection'", ImageView.class);
    target.tvCollection = Utils.findRequiredViewAsType(source, R.id.tvCollection, "field 'tvCollection'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tvShare, "field 'tvShare'", TextView.class);
    // The field tvComment is bound from the tvSendComment id, and in this layout that view must be
    // a TextView or binding fails.
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvSendComment, "field 'tvComment'", TextView.class);
    target.rlvCourseComment = Utils.findRequiredViewAsType(source, R.id.rlvCourseComment, "field 'rlvCourseComment'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseGoodDetalImageTxtActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.ivCollection = null;
    target.tvCollection = null;
    target.tvShare = null;
    target.tvComment = null;
    target.rlvCourseComment = null;
  }
}
