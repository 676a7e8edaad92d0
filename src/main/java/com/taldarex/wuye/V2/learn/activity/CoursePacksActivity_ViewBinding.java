/*
 * Wires a CoursePacksActivity to its layout. The constructor finds five views by id and stores
 * them in the activity's fields. It then attaches debounced click listeners to the back and search
 * buttons, and these forward to the activity's back_btn and search_btn. Both button views are kept
 * in this object only so unbind can detach their listeners later. unbind undoes all of this and
 * may run once.
 */
package com.taldarex.wuye.V2.learn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class CoursePacksActivity_ViewBinding implements Unbinder {
  private CoursePacksActivity target;

  private View backBtnView;

  private View searchBtnView;

  /**
   * Searches the window's decor view, so the activity's content view must already be set.
   * Otherwise the first required lookup throws.
   */
  public CoursePacksActivity_ViewBinding(CoursePacksActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CoursePacksActivity_ViewBinding(final CoursePacksActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.search_input_edit = Utils.findRequiredViewAsType(source, R.id.search_input_edit, "field 'search_input_edit'", EditText.class);
    // search_layout's id comes from the fully qualified R class, while every other id here comes
    // from the imported R.
    target.search_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'title_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'back_btn'");
    backBtnView = view;
    // The debouncing listener filters repeated taps in quick succession before calling into the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_btn(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "method 'search_btn'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    CoursePacksActivity target = this.target;
    // Because this.target is set to null right after this check, a second unbind reaches the check
    // and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.search_input_edit = null;
    target.search_layout = null;
    target.title_tv = null;

    // Removing each listener drops the anonymous class's reference back to the activity that the
    // button would otherwise keep.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
