/*
 * Binds a PersonDocumentActivity to its layout. The constructors look up each required view in a
 * root view and store it in the activity's fields. They also attach a debounced click listener to
 * the back view that forwards to onViewClick. unbind reverses this by nulling those fields and
 * removing the listener, and it can run once per instance.
 */
package com.taldarex.wuye.sas.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.RadarChart;
import com.xinyuan.wuye.R;

/**
 * Binds PersonDocumentActivity's views and its back click. Title and back IDs come from
 * com.xinyuan.wuye.R; the other IDs come from com.taldarex.wuye.R.
 */
public class PersonDocumentActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a repeated unbind
   * call is detected.
   */
  private PersonDocumentActivity target;

  /**
   * Held only so unbind can remove the click listener it attached. The activity keeps no field for
   * this view.
   */
  private View backView;

  public PersonDocumentActivity_ViewBinding(PersonDocumentActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PersonDocumentActivity_ViewBinding(final PersonDocumentActivity target, View source) {
    this.target = target;

    View view;
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_project_ranking = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_project_ranking, "field 'tv_project_ranking'", TextView.class);
    target.tv_company_ranking = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_company_ranking, "field 'tv_company_ranking'", TextView.class);
    target.tv_tenant_ranking = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_tenant_ranking, "field 'tv_tenant_ranking'", TextView.class);
    target.mChart = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.radar_chart, "field 'mChart'", RadarChart.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Looked up as a plain View and not cast, because only its click is bound and no activity
    // field receives it.
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonDocumentActivity target = this.target;
    // Checking target and then clearing it makes unbind single-use: the first call clears
    // everything, and a second call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.tv_count = null;
    target.tv_project_ranking = null;
    target.tv_company_ranking = null;
    target.tv_tenant_ranking = null;
    target.mChart = null;
    target.recyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through the final target parameter.
    backView.setOnClickListener(null);
    backView = null;
  }
}
