/*
 * Binds the course screen's ViewPager and MagicIndicator tab strip into the activity's fields;
 * unbind clears them and throws if called again.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCourseActivity_ViewBinding implements Unbinder {
  private MineCourseActivity target;

  public MineCourseActivity_ViewBinding(MineCourseActivity target) {
    // Uses the window's decor view, so it must follow setContentView or the required views are
    // reported missing.
    this(target, target.getWindow().getDecorView());
  }

  public MineCourseActivity_ViewBinding(MineCourseActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MineCourseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes a second unbind call fail the null
    // check.
    this.target = null;

    target.viewPager = null;
    target.magic_indicator = null;
  }
}
