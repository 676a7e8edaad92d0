/*
 * Connects AddOperationActivity's layout to its fields and click handler. The constructor looks up
 * each view by id, stores it on the activity and routes the five clickable views to onViewClick.
 * It keeps those clickable views so that unbind can remove their listeners and clear every bound
 * field. A second unbind throws.
 */
package com.taldarex.wuye.V2.works.fixedassets;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class AddOperationActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views; it is set to null by unbind, and that is how a repeated
   * unbind is detected.
   */
  private AddOperationActivity target;

  /**
   * The clickable views are held here only so that unbind can remove their listeners.
   */
  private View taldarexRightTitleView;
  private View taldarexBackView;
  private View tvCancelView;
  private View tvSubmitView;
  private View tvLookFixedView;

  public AddOperationActivity_ViewBinding(AddOperationActivity target) {
    // Uses the window's decor view as the root, so each id is searched for in the activity's full
    // view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public AddOperationActivity_ViewBinding(final AddOperationActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // One lookup serves as both the field and the click target, so findRequiredView is followed by
    // castView instead of a single findRequiredViewAsType call.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title' and method 'onViewClick'");
    target.taldarex_right_title = Utils.castView(view, com.taldarex.wuye.R.id.taldarex_right_title, "field 'taldarex_right_title'", TextView.class);
    taldarexRightTitleView = view;
    // DebouncingOnClickListener suppresses quick repeat taps, so a burst of taps reaches
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_fixed_num = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_fixed_num, "field 'tv_fixed_num'", TextView.class);
    target.recyclerViewOrg = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewOrg, "field 'recyclerViewOrg'", RecyclerView.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerViewType, "field 'recyclerViewType'", RecyclerView.class);
    // The field named recyclerView is bound to the add_photo id, which holds the photo grid.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.add_photo, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_content, "field 'et_content'", EditText.class);
    // The back button has no field; only its listener is set.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_cancel, "method 'onViewClick'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_submit, "method 'onViewClick'");
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.tv_look_fixed, "method 'onViewClick'");
    tvLookFixedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddOperationActivity target = this.target;
    // Guards against a second unbind, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.taldarex_right_title = null;
    target.tv_fixed_num = null;
    target.recyclerViewOrg = null;
    target.recyclerViewType = null;
    target.recyclerView = null;
    target.et_content = null;

    // Both the listeners and the references are cleared, so the views no longer point back to the
    // activity.
    taldarexRightTitleView.setOnClickListener(null);
    taldarexRightTitleView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    tvLookFixedView.setOnClickListener(null);
    tvLookFixedView = null;
  }
}
