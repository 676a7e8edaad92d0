/*
 * Binds LearnFragment's five view fields from a root view. The lookups are required, so a missing
 * id or a wrong type fails during binding. unbind nulls the fields and may run only once.
 */
package com.taldarex.wuye.V2.learn;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class LearnFragment_ViewBinding implements Unbinder {
  private LearnFragment target;

  public LearnFragment_ViewBinding(LearnFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.learn_tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.learn_view_pager, "field 'viewPager'", ViewPager.class);
    target.fit_layout = Utils.findRequiredViewAsType(source, R.id.fit_layout, "field 'fit_layout'", LinearLayout.class);
    // This id comes from the com.xinyuan.wuye R class; the other four ids come from the imported
    // R.
    target.content_layout = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.content_layout, "field 'content_layout'", LinearLayout.class);
    target.empty_layout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'empty_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LearnFragment target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.fit_layout = null;
    target.content_layout = null;
    target.empty_layout = null;
  }
}
