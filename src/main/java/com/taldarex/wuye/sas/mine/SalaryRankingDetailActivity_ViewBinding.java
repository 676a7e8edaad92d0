/*
 * Looks up the back image, title, type label and detail list of a SalaryRankingDetailActivity in a
 * root view and stores them in its fields. unbind nulls all four fields and throws on a second
 * call.
 */
package com.taldarex.wuye.sas.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class SalaryRankingDetailActivity_ViewBinding implements Unbinder {
  private SalaryRankingDetailActivity target;

  public SalaryRankingDetailActivity_ViewBinding(SalaryRankingDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SalaryRankingDetailActivity_ViewBinding(SalaryRankingDetailActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.tv_type, "field 'tv_type'", TextView.class);
    // The recyclerView field is bound to the salary_detail_recycler ID, which differs from the
    // field name, so a renamed layout ID must be changed here too.
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.salary_detail_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SalaryRankingDetailActivity target = this.target;
    // Because target is cleared right after this check, only the first unbind succeeds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.tv_type = null;
    target.recyclerView = null;
  }
}
