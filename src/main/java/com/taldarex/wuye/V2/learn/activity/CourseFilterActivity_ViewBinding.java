/*
 * Binds five view fields of the filter activity and routes three buttons to its back_btn,
 * filter_btn and search_btn methods. The button views are kept only so that unbind can detach
 * their listeners. unbind nulls the fields and may run only once.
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

import com.taldarex.wuye.R;

public class CourseFilterActivity_ViewBinding implements Unbinder {
  private CourseFilterActivity target;

  /**
   * Each of these holds a button that has a click handler but no field on the activity. They are
   * kept so unbind can remove the listeners.
   */
  private View backBtnView;

  private View filterBtnView;

  private View searchBtnView;

  public CourseFilterActivity_ViewBinding(CourseFilterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseFilterActivity_ViewBinding(final CourseFilterActivity target, View source) {
    this.target = target;

    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // search_input_edit, title_tv and the three buttons use ids from the com.xinyuan.wuye R class;
    // the rest use the imported R.
    target.search_input_edit = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.search_input_edit, "field 'search_input_edit'", EditText.class);
    target.search_layout = Utils.findRequiredViewAsType(source, R.id.search_layout, "field 'search_layout'", LinearLayout.class);
    target.title_tv = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.title_tv, "field 'title_tv'", TextView.class);
    backBtnView = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.back_btn, "method 'back_btn'");
    // DebouncingOnClickListener ignores further clicks until its posted reset runs, so a fast
    // double tap calls back_btn only once. The same applies to the other two buttons.
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back_btn(v);
      }
    });
    filterBtnView = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.filter_btn, "method 'filter_btn'");
    filterBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.filter_btn(v);
      }
    });
    searchBtnView = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.search_btn, "method 'search_btn'");
    searchBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search_btn(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseFilterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
    target.search_input_edit = null;
    target.search_layout = null;
    target.title_tv = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the unbound activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    filterBtnView.setOnClickListener(null);
    filterBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
