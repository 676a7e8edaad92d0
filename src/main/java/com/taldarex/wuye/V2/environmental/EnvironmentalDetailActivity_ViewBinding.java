/*
 * Wires the detail screen's text views, three line charts and one chart container from a root view
 * into the activity's fields, and routes clicks on five views to the activity's single
 * onViewClicked handler. The one-argument constructor binds against the window's decor view, so it
 * can only succeed once the activity's content view is set. References to the clickable views are
 * kept in this object's own fields, so unbind can detach their listeners after the activity's
 * fields are nulled. Calling unbind twice throws.
 */
package com.taldarex.wuye.V2.environmental;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.taldarex.wuye.R;

public class EnvironmentalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses the null value to detect a
   * repeated call.
   */
  private EnvironmentalDetailActivity target;

  /**
   * Held apart from target.tv_time because unbind nulls the activity's field before it removes
   * this view's listener.
   */
  private View tvTimeView;

  private View tvDayView;

  private View tvMonthView;

  private View taldarexBackView;

  private View environmentHeaderView;

  public EnvironmentalDetailActivity_ViewBinding(EnvironmentalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final so the anonymous click listeners can capture it; each listener keeps a strong
   * reference to the activity until unbind removes it.
   */
  public EnvironmentalDetailActivity_ViewBinding(final EnvironmentalDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field if the id is
    // absent from source or the view is not of the requested class, so a layout change fails here
    // rather than as a later null.
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_alarm_num = Utils.findRequiredViewAsType(source, R.id.tv_alarm_num, "field 'tv_alarm_num'", TextView.class);
    // Views that are both stored and clickable are looked up untyped first, so the same reference
    // can be cast for the field and also given a listener; the description string names both uses
    // for the error message.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tv_time' and method 'onViewClicked'");
    target.tv_time = Utils.castView(view, R.id.tv_time, "field 'tv_time'", TextView.class);
    tvTimeView = view;
    // The debouncing listener drops further clicks that arrive before the main thread runs the
    // re-enable it posts, so a quick double tap on the time label reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The day and month labels repeat the time label's pattern and share the same handler, so that
    // handler can only tell them apart by the view it is passed, for example by its id.
    view = Utils.findRequiredView(source, R.id.tv_day, "field 'tv_day' and method 'onViewClicked'");
    target.tv_day = Utils.castView(view, R.id.tv_day, "field 'tv_day'", TextView.class);
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "field 'tv_month' and method 'onViewClicked'");
    target.tv_month = Utils.castView(view, R.id.tv_month, "field 'tv_month'", TextView.class);
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each of the three chart sections binds a type label, a LineChart and three value/name label
    // pairs, with one, two or three in the ids.
    target.tv_device_type_one = Utils.findRequiredViewAsType(source, R.id.tv_device_type_one, "field 'tv_device_type_one'", TextView.class);
    target.chart_one = Utils.findRequiredViewAsType(source, R.id.chart_one, "field 'chart_one'", LineChart.class);
    target.tv_one_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_one_value_1, "field 'tv_one_value_1'", TextView.class);
    target.tv_one_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_one_name_1, "field 'tv_one_name_1'", TextView.class);
    target.tv_one_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_one_value_2, "field 'tv_one_value_2'", TextView.class);
    target.tv_one_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_one_name_2, "field 'tv_one_name_2'", TextView.class);
    target.tv_one_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_one_value_3, "field 'tv_one_value_3'", TextView.class);
    target.tv_one_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_one_name_3, "field 'tv_one_name_3'", TextView.class);
    target.tv_device_type_two = Utils.findRequiredViewAsType(source, R.id.tv_device_type_two, "field 'tv_device_type_two'", TextView.class);
    target.chart_two = Utils.findRequiredViewAsType(source, R.id.chart_two, "field 'chart_two'", LineChart.class);
    target.tv_two_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_two_value_1, "field 'tv_two_value_1'", TextView.class);
    target.tv_two_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_two_name_1, "field 'tv_two_name_1'", TextView.class);
    target.tv_two_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_two_value_2, "field 'tv_two_value_2'", TextView.class);
    target.tv_two_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_two_name_2, "field 'tv_two_name_2'", TextView.class);
    target.tv_two_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_two_value_3, "field 'tv_two_value_3'", TextView.class);
    target.tv_two_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_two_name_3, "field 'tv_two_name_3'", TextView.class);
    // Unlike the first two sections, the third also binds its LinearLayout container as
    // chartView3, giving the activity a handle on that whole section.
    target.chartView3 = Utils.findRequiredViewAsType(source, R.id.chartView3, "field 'chartView3'", LinearLayout.class);
    target.tv_device_type_three = Utils.findRequiredViewAsType(source, R.id.tv_device_type_three, "field 'tv_device_type_three'", TextView.class);
    target.chart_three = Utils.findRequiredViewAsType(source, R.id.chart_three, "field 'chart_three'", LineChart.class);
    target.tv_three_value_1 = Utils.findRequiredViewAsType(source, R.id.tv_three_value_1, "field 'tv_three_value_1'", TextView.class);
    target.tv_three_name_1 = Utils.findRequiredViewAsType(source, R.id.tv_three_name_1, "field 'tv_three_name_1'", TextView.class);
    target.tv_three_value_2 = Utils.findRequiredViewAsType(source, R.id.tv_three_value_2, "field 'tv_three_value_2'", TextView.class);
    target.tv_three_name_2 = Utils.findRequiredViewAsType(source, R.id.tv_three_name_2, "field 'tv_three_name_2'", TextView.class);
    target.tv_three_value_3 = Utils.findRequiredViewAsType(source, R.id.tv_three_value_3, "field 'tv_three_value_3'", TextView.class);
    target.tv_three_name_3 = Utils.findRequiredViewAsType(source, R.id.tv_three_name_3, "field 'tv_three_name_3'", TextView.class);
    // Only a click is bound here, so taldarexBackView is the sole reference kept to this view.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'onViewClicked'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header, like the back button, is bound only for its click, so the activity has no field
    // for it.
    view = Utils.findRequiredView(source, R.id.environment_header, "method 'onViewClicked'");
    environmentHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnvironmentalDetailActivity target = this.target;
    // Copying target into a local before nulling the field lets the remaining lines clear the
    // activity even though this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.taldarex_title = null;
    target.tv_type = null;
    target.tv_addr = null;
    target.tv_alarm_num = null;
    target.tv_time = null;
    target.tv_day = null;
    target.tv_month = null;
    target.tv_device_type_one = null;
    target.chart_one = null;
    target.tv_one_value_1 = null;
    target.tv_one_name_1 = null;
    target.tv_one_value_2 = null;
    target.tv_one_name_2 = null;
    target.tv_one_value_3 = null;
    target.tv_one_name_3 = null;
    target.tv_device_type_two = null;
    target.chart_two = null;
    target.tv_two_value_1 = null;
    target.tv_two_name_1 = null;
    target.tv_two_value_2 = null;
    target.tv_two_name_2 = null;
    target.tv_two_value_3 = null;
    target.tv_two_name_3 = null;
    target.chartView3 = null;
    target.tv_device_type_three = null;
    target.chart_three = null;
    target.tv_three_value_1 = null;
    target.tv_three_name_1 = null;
    target.tv_three_value_2 = null;
    target.tv_three_name_2 = null;
    target.tv_three_value_3 = null;
    target.tv_three_name_3 = null;

    // Removing each listener drops that anonymous listener's reference to the activity, and
    // nulling the view fields leaves this object holding no views. None of these five fields is
    // null here, since the constructor either assigns all five or throws.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    environmentHeaderView.setOnClickListener(null);
    environmentHeaderView = null;
  }
}
