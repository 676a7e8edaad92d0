/*
 * Fills a SalaryRankingActivity's pie chart, date label and total wages text from a root view. It
 * also fills three ranking groups, synthesize, performance and bonus, each split into project,
 * company and group text views. Two views, the date text and the back view, get debounced click
 * listeners that both forward to OnViewClick, so that method must tell them apart by the view
 * passed in. unbind clears every bound field, detaches both listeners, and throws if called a
 * second time.
 */
package com.taldarex.wuye.sas.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;
import com.taldarex.wuye.R;

/**
 * Binds SalaryRankingActivity. Here R is com.taldarex.wuye.R, and only taldarex_title and taldarex_back
 * use com.xinyuan.wuye.R.
 */
public class SalaryRankingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which marks this binding as used.
   */
  private SalaryRankingActivity target;

  /**
   * The date view, held separately from tv_date so its listener can still be removed after unbind
   * nulls the activity's field.
   */
  private View dateView;

  /**
   * Back view kept only so its listener can be removed. The activity has no field for it.
   */
  private View backView;

  public SalaryRankingActivity_ViewBinding(SalaryRankingActivity target) {
    // Searches from the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SalaryRankingActivity_ViewBinding(final SalaryRankingActivity target, View source) {
    this.target = target;

    View view;
    target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pie_chart, "field 'mPieChart'", PieChart.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    // tv_date is both a field and a click source, so it is found once as a View, cast for the
    // field, and then reused for the listener. The same object ends up in tv_date and dateView.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tv_date' and method 'OnViewClick'");
    target.tv_date = Utils.castView(view, R.id.tv_date, "field 'tv_date'", TextView.class);
    dateView = view;
    // A DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap reaches OnViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
    // The remaining text and layout views are plain fields with no handlers attached here.
    target.tv_total_wages = Utils.findRequiredViewAsType(source, R.id.tv_total_wages, "field 'tv_total_wages'", TextView.class);
    target.tv_synthesize_project = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_project, "field 'tv_synthesize_project'", TextView.class);
    target.tv_synthesize_company = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_company, "field 'tv_synthesize_company'", TextView.class);
    target.tv_synthesize_group = Utils.findRequiredViewAsType(source, R.id.tv_synthesize_group, "field 'tv_synthesize_group'", TextView.class);
    target.ll_performance_ranking = Utils.findRequiredViewAsType(source, R.id.ll_performance_ranking, "field 'll_performance_ranking'", LinearLayout.class);
    target.tv_performance_project = Utils.findRequiredViewAsType(source, R.id.tv_performance_project, "field 'tv_performance_project'", TextView.class);
    target.tv_performance_company = Utils.findRequiredViewAsType(source, R.id.tv_performance_company, "field 'tv_performance_company'", TextView.class);
    target.tv_performance_group = Utils.findRequiredViewAsType(source, R.id.tv_performance_group, "field 'tv_performance_group'", TextView.class);
    target.ll_bonus_ranking = Utils.findRequiredViewAsType(source, R.id.ll_bonus_ranking, "field 'll_bonus_ranking'", LinearLayout.class);
    target.tv_bonus_project = Utils.findRequiredViewAsType(source, R.id.tv_bonus_project, "field 'tv_bonus_project'", TextView.class);
    target.tv_bonus_company = Utils.findRequiredViewAsType(source, R.id.tv_bonus_company, "field 'tv_bonus_company'", TextView.class);
    target.tv_bonus_group = Utils.findRequiredViewAsType(source, R.id.tv_bonus_group, "field 'tv_bonus_group'", TextView.class);
    // The back ID is taken from com.xinyuan.wuye.R explicitly, because the imported R in this
    // class is the other package.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'OnViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SalaryRankingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPieChart = null;
    target.taldarex_title = null;
    target.tv_date = null;
    target.tv_total_wages = null;
    target.tv_synthesize_project = null;
    target.tv_synthesize_company = null;
    target.tv_synthesize_group = null;
    target.ll_performance_ranking = null;
    target.tv_performance_project = null;
    target.tv_performance_company = null;
    target.tv_performance_group = null;
    target.ll_bonus_ranking = null;
    target.tv_bonus_project = null;
    target.tv_bonus_company = null;
    target.tv_bonus_group = null;

    // Listeners are detached after the activity's fields are nulled. This works because dateView
    // and backView hold their own references to the views.
    dateView.setOnClickListener(null);
    dateView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
