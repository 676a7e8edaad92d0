/*
 * Connects RectificationActivity's view fields to the views in its layout and routes clicks on the
 * right title, the finish button and the back view to the activity's onClick. ButterKnife.bind in
 * the activity's onCreate creates this binding; unbind reverses it and may run only once.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class RectificationActivity_ViewBinding implements Unbinder {
  private RectificationActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View rightTitleView;
  private View finishView;
  private View backView;

  public RectificationActivity_ViewBinding(RectificationActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public RectificationActivity_ViewBinding(final RectificationActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing or the view has the wrong type, putting
    // the quoted description in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle' and method 'onClick'");
    target.mRightTitle = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    rightTitleView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap on the right title
    // doesn't toggle select-all twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseOrder = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = Utils.castView(view, com.taldarex.wuye.R.id.btn_finish, "field 'mFinish'", Button.class);
    finishView = view;
    // Guards the finish button against quick repeat taps that would each start another submit
    // query.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_recheck_form_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    // The back view has no field; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RectificationActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRightTitle = null;
    target.mTvProjectName = null;
    target.mTvHouseNum = null;
    target.mTvHouseType = null;
    target.mTvHouseOrder = null;
    target.mFinish = null;
    target.mRadioGroup = null;
    target.mRecyclerView = null;
    target.mHeadLayout = null;

    // Listeners are removed so the views no longer reach the activity through their click
    // callbacks.
    rightTitleView.setOnClickListener(null);
    rightTitleView = null;
    finishView.setOnClickListener(null);
    finishView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
