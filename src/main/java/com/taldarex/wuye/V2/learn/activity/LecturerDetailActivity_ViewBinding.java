/*
 * Binds the lecturer-detail screen's circular author photo, name and count text views, the
 * attention button parts, an expandable description, a ViewPager and its MagicIndicator into the
 * activity's fields. No click listeners are attached. unbind simply nulls every bound field and
 * throws if called a second time.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LecturerDetailActivity_ViewBinding implements Unbinder {
  private LecturerDetailActivity target;

  public LecturerDetailActivity_ViewBinding(LecturerDetailActivity target) {
    // Searches the decor view, so it works only after the activity's content view is set; any
    // absent id throws.
    this(target, target.getWindow().getDecorView());
  }

  public LecturerDetailActivity_ViewBinding(LecturerDetailActivity target, View source) {
    this.target = target;

    // Requesting CircleImageView means a plain ImageView under iv_author_photo would fail the type
    // check and throw.
    target.iv_author_photo = Utils.findRequiredViewAsType(source, R.id.iv_author_photo, "field 'iv_author_photo'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvAnswerNum = Utils.findRequiredViewAsType(source, R.id.tvAnswerNum, "field 'tvAnswerNum'", TextView.class);
    target.tvCourseWareNum = Utils.findRequiredViewAsType(source, R.id.tvCourseWareNum, "field 'tvCourseWareNum'", TextView.class);
    target.tvConcernNum = Utils.findRequiredViewAsType(source, R.id.tvConcernNum, "field 'tvConcernNum'", TextView.class);
    target.tv_attention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'tv_attention'", TextView.class);
    target.layout_attention = Utils.findRequiredViewAsType(source, R.id.layout_attention, "field 'layout_attention'", LinearLayout.class);
    target.plus_icon = Utils.findRequiredViewAsType(source, R.id.plus_icon, "field 'plus_icon'", ImageView.class);
    // The field expandableTextView is bound to the view with id expand_text_view.
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expand_text_view, "field 'expandableTextView'", ExpandableTextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // This id is read through a fully qualified R class rather than the imported one, and a
    // missing view still throws.
    target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    LecturerDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a repeated unbind hits the null check and throws
    // IllegalStateException.
    this.target = null;

    target.iv_author_photo = null;
    target.tvName = null;
    target.tvAnswerNum = null;
    target.tvCourseWareNum = null;
    target.tvConcernNum = null;
    target.tv_attention = null;
    target.layout_attention = null;
    target.plus_icon = null;
    target.expandableTextView = null;
    target.viewpager = null;
    target.magic_indicator = null;
  }
}
