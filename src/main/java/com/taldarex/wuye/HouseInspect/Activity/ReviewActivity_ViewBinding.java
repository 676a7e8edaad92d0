/*
 * Wires ReviewActivity's view fields and its two click targets to views found under a given root,
 * and undoes that wiring on unbind. Each lookup uses a findRequired call, which raises an error
 * naming the field or method if the view is missing. Both the finish button and the back view call
 * the activity's onClick through DebouncingOnClickListener, which drops repeated clicks posted in
 * quick succession. The two View fields keep those views so unbind can detach their listeners.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ReviewActivity_ViewBinding implements Unbinder {
  private ReviewActivity target;

  /**
   * Finish button held so unbind can remove its click listener.
   */
  private View view2131296642;

  /**
   * Back view held only for its listener, since the activity has no field for it.
   */
  private View view2131297745;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public ReviewActivity_ViewBinding(ReviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReviewActivity_ViewBinding(final ReviewActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseOrder = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
    // Looked up as a plain View first because it serves both as a field, after castView, and as a
    // click target.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_finish, "field 'mFinish' and method 'onClick'");
    target.mFinish = Utils.castView(view, com.taldarex.wuye.R.id.btn_finish, "field 'mFinish'", Button.class);
    view2131296642 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_recheck_form_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mNofish = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_nofinish_radio_recheck, "field 'mNofish'", RadioButton.class);
    target.mFinishRadio = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_isfinish_radio_recheck, "field 'mFinishRadio'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    // The back view gets a listener but is not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    view2131297745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ReviewActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mTvHouseNum = null;
    target.mTvHouseType = null;
    target.mTvHouseOrder = null;
    target.mFinish = null;
    target.mRadioGroup = null;
    target.mNofish = null;
    target.mFinishRadio = null;
    target.mRecyclerView = null;
    target.mHeadLayout = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    view2131296642.setOnClickListener(null);
    view2131296642 = null;
    view2131297745.setOnClickListener(null);
    view2131297745 = null;
  }
}
