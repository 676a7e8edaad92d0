/*
 * Binds seven views of WeeksDetailActivity: a detail list, the back icon and title, and an info
 * block with name, type and point labels. The back and title ids come from com.xinyuan.wuye.R, and
 * the rest come from the imported com.taldarex.wuye.R. unbind nulls every field and can run only
 * once.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class WeeksDetailActivity_ViewBinding implements Unbinder {
  private WeeksDetailActivity target;

  public WeeksDetailActivity_ViewBinding(WeeksDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WeeksDetailActivity_ViewBinding(WeeksDetailActivity target, View source) {
    this.target = target;

    target.mWeekDetail = Utils.findRequiredViewAsType(source, R.id.recycler_weeks_detail, "field 'mWeekDetail'", RecyclerView.class);
    target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    // The name, type and point labels are looked up from the same root as the info block, not
    // inside it, so they only need to exist somewhere under source.
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.rl_week_info, "field 'mInfoLayout'", RelativeLayout.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mName'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mType'", TextView.class);
    target.mPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mPoint'", TextView.class);
  }

  @Override
  public void unbind() {
    WeeksDetailActivity target = this.target;
    // this.target is cleared before the fields, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekDetail = null;
    target.mBack = null;
    target.mTvTitle = null;
    target.mInfoLayout = null;
    target.mName = null;
    target.mType = null;
    target.mPoint = null;
  }
}
