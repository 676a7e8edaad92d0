/*
 * Binds the collection screen's ViewPager and MagicIndicator tab strip into the activity's fields;
 * unbind nulls both and may run only once, since a second call throws.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MineCollectionActivity_ViewBinding implements Unbinder {
  private MineCollectionActivity target;

  public MineCollectionActivity_ViewBinding(MineCollectionActivity target) {
    // The decor view is the search root, so the content view must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MineCollectionActivity_ViewBinding(MineCollectionActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MineCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target cleared first, a repeated unbind call throws instead of nulling the fields
    // again.
    this.target = null;

    target.viewPager = null;
    target.magic_indicator = null;
  }
}
