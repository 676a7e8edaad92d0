package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class JobsTemplateActivity_ViewBinding implements Unbinder {
  private JobsTemplateActivity target;

  public JobsTemplateActivity_ViewBinding(JobsTemplateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required: a missing id or a view of another type throws instead of leaving the
   * field null. The recycler id comes from com.taldarex.wuye.R, while the header ids use the
   * imported R.
   */
  public JobsTemplateActivity_ViewBinding(JobsTemplateActivity target, View source) {
    this.target = target;

    target.taldarex_back = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'taldarex_back'", ImageView.class);
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    JobsTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops target before clearing its fields, so a repeated call fails at the check
    // above.
    this.target = null;

    target.taldarex_back = null;
    target.taldarex_title = null;
    target.recyclerView = null;
  }
}
