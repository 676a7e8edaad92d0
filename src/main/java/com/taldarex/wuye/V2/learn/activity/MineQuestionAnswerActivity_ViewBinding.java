/*
 * Binds a MineQuestionAnswerActivity's view pager and tab indicator, found under the window's
 * decor view, into its fields; unbind clears them, and no click listeners are involved.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineQuestionAnswerActivity_ViewBinding implements Unbinder {
  private MineQuestionAnswerActivity target;

  public MineQuestionAnswerActivity_ViewBinding(MineQuestionAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MineQuestionAnswerActivity_ViewBinding(MineQuestionAnswerActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // Each lookup throws IllegalStateException if the id is missing or the view has the wrong
    // type.
    target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MineQuestionAnswerActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.magic_indicator = null;
  }
}
