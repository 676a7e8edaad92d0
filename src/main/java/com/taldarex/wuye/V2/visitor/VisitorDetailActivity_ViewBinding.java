/*
 * Finds VisitorDetailActivity's thirteen views in a view tree and assigns them to its fields, and
 * unbind sets all thirteen back to null. Each lookup uses Utils.findRequiredViewAsType, which
 * fails, naming the quoted field, when an id has no view or the view is not of the requested
 * class. Some fields take their ids from a different name, so a layout change must keep the ids
 * listed here, not the field names. The one-argument constructor searches the activity window's
 * decor view, which holds the layout set in onCreate.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class VisitorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. Null means the bindings have already been
   * released.
   */
  private VisitorDetailActivity target;

  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    this.target = target;

    // taldarex_back and taldarex_title resolve against the imported R, the rest against
    // com.taldarex.wuye.R.
    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_right_title = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // The view is checked as a CircleImageView, the type the activity passes to Glide in setData.
    target.iv_photo = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.iv_photo, "field 'iv_photo'", CircleImageView.class);
    target.ll_is_first = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_is_first, "field 'll_is_first'", LinearLayout.class);
    target.checkbox = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.et_name = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_job = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_job, "field 'et_job'", EditText.class);
    target.et_memo = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_memo, "field 'et_memo'", EditText.class);
    target.tv_number = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_number, "field 'tv_number'", TextView.class);
    // The field name differs from the id: recyclerView is bound from visitor_detail_recyclerView,
    // and the error message quotes the field name.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.visitor_detail_recyclerView, "field 'recyclerView'", RecyclerView.class);
    // mNestedScrollView is bound from visitor_scroll_view, the view that setData scrolls back to
    // the top.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.visitor_scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    // A second unbind fails here because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not touch them once
    // unbind has run.
    target.taldarex_back = null;
    target.taldarex_right_title = null;
    target.taldarex_title = null;
    target.iv_photo = null;
    target.ll_is_first = null;
    target.checkbox = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_job = null;
    target.et_memo = null;
    target.tv_number = null;
    target.recyclerView = null;
    target.mNestedScrollView = null;
  }
}
