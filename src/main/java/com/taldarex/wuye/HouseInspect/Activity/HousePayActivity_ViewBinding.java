/*
 * Connects HousePayActivity's fields to the views of its layout and sends clicks on four views to
 * the activity's onClick. The constructor finds every view inside source, assigns the activity
 * fields, and keeps the four clickable views in fields of its own. unbind later nulls the activity
 * fields and removes those listeners through the kept views. Every lookup is required, so the
 * binding must be built after the layout is in place, and unbind works only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.HouseInspect.weight.RatingBarView;
import com.xinyuan.wuye.R;

/**
 * target is non-null only between construction and unbind; a null target marks the binding as
 * cleared.
 */
public class HousePayActivity_ViewBinding implements Unbinder {
  private HousePayActivity target;

  /**
   * Each of these fields keeps one clickable view found in the constructor so unbind can detach
   * its listener; the numbers in their names play no part in the logic.
   */
  private View view2131297745;

  private View view2131297818;

  private View view2131297811;

  private View view2131297805;

  /**
   * Binds against the window's decor view, so setContentView must already have run or the required
   * lookups throw.
   */
  public HousePayActivity_ViewBinding(HousePayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in the order written, so the first missing or mistyped id stops binding with the
   * fields above it already assigned.
   */
  public HousePayActivity_ViewBinding(final HousePayActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type. The quoted text only names the field in that error. The title and back ids come from
    // the imported R, and the rest from com.taldarex.wuye.R.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    target.mHolderSign = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_holder_sign_show, "field 'mHolderSign'", ImageView.class);
    target.mCheckerSign = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_checker_sign_show, "field 'mCheckerSign'", ImageView.class);
    target.delivery_eletric = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_eletric, "field 'delivery_eletric'", EditText.class);
    target.delivery_mid_water = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_mid_water, "field 'delivery_mid_water'", EditText.class);
    target.delivery_cold_water = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_cold_water, "field 'delivery_cold_water'", EditText.class);
    target.delivery_hot_water = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_hot_water, "field 'delivery_hot_water'", EditText.class);
    target.delivery_gas = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_gas, "field 'delivery_gas'", EditText.class);
    target.delivery_keys = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_keys, "field 'delivery_keys'", EditText.class);
    // The five delivery_door_card_* views must be CheckBox instances in the layout, or the typed
    // lookup throws.
    target.mScanIv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.delivery_door_card_scan, "field 'mScanIv'", CheckBox.class);
    target.mLockIv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.delivery_door_card_lock, "field 'mLockIv'", CheckBox.class);
    target.mElectricIv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.delivery_door_card_electric, "field 'mElectricIv'", CheckBox.class);
    target.mGasIv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.delivery_door_card_gas, "field 'mGasIv'", CheckBox.class);
    target.mPaperIv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.delivery_door_card_paper, "field 'mPaperIv'", CheckBox.class);
    // The four rating bars must be the app's RatingBarView or a subclass of it for the cast to
    // succeed.
    target.mQuartBar = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_quart, "field 'mQuartBar'", RatingBarView.class);
    target.mDesignBar = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_design, "field 'mDesignBar'", RatingBarView.class);
    target.mWaysBar = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_ways, "field 'mWaysBar'", RatingBarView.class);
    target.mServiceBar = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_delivery_service, "field 'mServiceBar'", RatingBarView.class);
    // Click targets are looked up untyped because only setOnClickListener is needed; the back view
    // goes into no activity field, only into a binding field for unbind.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    view2131297745 = view;
    // The library ignores further clicks on any debounced listener until its posted re-enable
    // runs, so a quick double tap reaches onClick once; all four listeners share one onClick,
    // which must branch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_delivery_submit, "method 'onClick'");
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These ids lack the _show suffix of the ids bound to mHolderSign and mCheckerSign, and only
    // these two receive clicks.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_delivery_holder_sign, "method 'onClick'");
    view2131297811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_delivery_checker_sign, "method 'onClick'");
    view2131297805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Leaves the activity holding no bound views and the four views with no listener.
   */
  @Override
  public void unbind() {
    HousePayActivity target = this.target;
    // A second call throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a failure partway still leaves the
    // binding marked as cleared.
    this.target = null;

    target.mTvTitle = null;
    target.mHolderSign = null;
    target.mCheckerSign = null;
    target.delivery_eletric = null;
    target.delivery_mid_water = null;
    target.delivery_cold_water = null;
    target.delivery_hot_water = null;
    target.delivery_gas = null;
    target.delivery_keys = null;
    target.mScanIv = null;
    target.mLockIv = null;
    target.mElectricIv = null;
    target.mGasIv = null;
    target.mPaperIv = null;
    target.mQuartBar = null;
    target.mDesignBar = null;
    target.mWaysBar = null;
    target.mServiceBar = null;

    // The saved views are used here because the binding keeps no reference to source.
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131297811.setOnClickListener(null);
    view2131297811 = null;
    view2131297805.setOnClickListener(null);
    view2131297805 = null;
  }
}
