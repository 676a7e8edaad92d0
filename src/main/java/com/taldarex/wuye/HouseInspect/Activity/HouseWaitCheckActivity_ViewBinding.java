/*
 * Connects HouseWaitCheckActivity's fields to its layout and routes clicks on seven views to the
 * activity's onClick. Six of those views are also activity fields, so each is looked up once and
 * then cast, while the back view is kept only by the binding. The constructor stores every click
 * view so that unbind can detach its listener after clearing the activity fields, and unbind may
 * run only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * target is non-null only between construction and unbind.
 */
public class HouseWaitCheckActivity_ViewBinding implements Unbinder {
  private HouseWaitCheckActivity target;

  /**
   * One saved view per listener, needed by unbind because the binding keeps no reference to
   * source.
   */
  private View view2131297938;

  private View view2131297939;

  private View view2131297946;

  private View view2131297943;

  private View view2131297944;

  private View view2131297769;

  private View view2131297745;

  /**
   * Uses the decor view, so it must run after setContentView or the required lookups throw.
   */
  public HouseWaitCheckActivity_ViewBinding(HouseWaitCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HouseWaitCheckActivity_ViewBinding(final HouseWaitCheckActivity target, View source) {
    this.target = target;

    View view;
    // Ids come from com.taldarex.wuye.R except title and back, which use com.xinyuan.wuye.R; the
    // activity's onClick matches the back id from that same class.
    target.mAerialImg = Utils.findRequiredViewAsType(source, R.id.taldarex_aerial_image, "field 'mAerialImg'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'title'", TextView.class);
    // For a view that is both a field and a click target, one untyped lookup is followed by
    // castView, which throws if the view is not a TextView; the quoted text names both uses for
    // the error.
    view = Utils.findRequiredView(source, R.id.taldarex_house_approve, "field 'mHouseApprove' and method 'onClick'");
    target.mHouseApprove = Utils.castView(view, R.id.taldarex_house_approve, "field 'mHouseApprove'", TextView.class);
    view2131297938 = view;
    // All seven listeners forward to the single onClick, which branches on the view id, and
    // debouncing drops further clicks until the library's posted re-enable runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_cancel, "field 'mHouseCancel' and method 'onClick'");
    target.mHouseCancel = Utils.castView(view, R.id.taldarex_house_cancel, "field 'mHouseCancel'", TextView.class);
    view2131297939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_start, "field 'mHouseStart' and method 'onClick'");
    target.mHouseStart = Utils.castView(view, R.id.taldarex_house_start, "field 'mHouseStart'", TextView.class);
    view2131297946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_order_check, "field 'mCheckOrder' and method 'onClick'");
    target.mCheckOrder = Utils.castView(view, R.id.taldarex_house_order_check, "field 'mCheckOrder'", TextView.class);
    view2131297943 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taldarex_house_pay, "field 'mHousePay' and method 'onClick'");
    target.mHousePay = Utils.castView(view, R.id.taldarex_house_pay, "field 'mHousePay'", TextView.class);
    view2131297944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mApplicant = Utils.findRequiredViewAsType(source, R.id.house_wait_check_applicant, "field 'mApplicant'", TextView.class);
    // mInspectOrder is bound to the taldarex_check_needs id, which is the id onClick uses to
    // choose between ReviewActivity and RectificationActivity.
    view = Utils.findRequiredView(source, R.id.taldarex_check_needs, "field 'mInspectOrder' and method 'onClick'");
    target.mInspectOrder = Utils.castView(view, R.id.taldarex_check_needs, "field 'mInspectOrder'", TextView.class);
    view2131297769 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both rows must be LinearLayout in the layout, or the typed lookup throws.
    target.mHouseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'mHouseType'", TextView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.taldarex_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    target.mBtnFormLayout = Utils.findRequiredViewAsType(source, R.id.taldarex_btn_form, "field 'mBtnFormLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onClick'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears each bound field, then detaches all seven listeners through the saved views; a second
   * call throws because target is already null.
   */
  @Override
  public void unbind() {
    HouseWaitCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAerialImg = null;
    target.title = null;
    target.mHouseApprove = null;
    target.mHouseCancel = null;
    target.mHouseStart = null;
    target.mCheckOrder = null;
    target.mHousePay = null;
    target.mApplicant = null;
    target.mInspectOrder = null;
    target.mHouseType = null;
    target.mBtnLayout = null;
    target.mBtnFormLayout = null;

    view2131297938.setOnClickListener(null);
    view2131297938 = null;
    view2131297939.setOnClickListener(null);
    view2131297939 = null;
    view2131297946.setOnClickListener(null);
    view2131297946 = null;
    view2131297943.setOnClickListener(null);
    view2131297943 = null;
    view2131297944.setOnClickListener(null);
    view2131297944 = null;
    view2131297769.setOnClickListener(null);
    view2131297769 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
  }
}
