/*
 * Binds HouseInspectActivity's views by id: the header text views, the expandable list, the
 * next-page button and the header layout. It also attaches debounced click listeners on the
 * next-page and back views, both forwarding to the activity's onClick. unbind nulls every bound
 * field and detaches both listeners, and a second call throws.
 */
package com.taldarex.wuye.HouseInspect.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class HouseInspectActivity_ViewBinding implements Unbinder {
  private HouseInspectActivity target;

  private View nextPageView;

  private View taldarexBackView;

  public HouseInspectActivity_ViewBinding(HouseInspectActivity target) {
    // The decor view is the search root, so ids anywhere in the activity's window resolve.
    this(target, target.getWindow().getDecorView());
  }

  public HouseInspectActivity_ViewBinding(final HouseInspectActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTvTitle'", TextView.class);
    target.mTvProjectName = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvHouseNum = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_num, "field 'mTvHouseNum'", TextView.class);
    target.mTvHouseType = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_type, "field 'mTvHouseType'", TextView.class);
    target.mTvHouseOrder = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_house_order_id, "field 'mTvHouseOrder'", TextView.class);
    target.mExpandableLv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_house_object, "field 'mExpandableLv'", ExpandableListView.class);
    // A single lookup serves both the mNextPage field and the click handler; castView then checks
    // that the view is a Button.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_next_page, "field 'mNextPage' and method 'onClick'");
    target.mNextPage = Utils.castView(view, com.taldarex.wuye.R.id.btn_next_page, "field 'mNextPage'", Button.class);
    nextPageView = view;
    // Each click is forwarded with the clicked view, and onClick picks the action by comparing its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mHeadLayout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.ll_head_layout, "field 'mHeadLayout'", LinearLayout.class);
    // The back view gets a listener but no field, so it is tracked only in taldarexBackView for
    // unbind.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HouseInspectActivity target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mTvHouseNum = null;
    target.mTvHouseType = null;
    target.mTvHouseOrder = null;
    target.mExpandableLv = null;
    target.mNextPage = null;
    target.mHeadLayout = null;

    // Both listeners are detached because each anonymous listener holds the activity.
    nextPageView.setOnClickListener(null);
    nextPageView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
