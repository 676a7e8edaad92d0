package com.taldarex.wuye.sas.task.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

/**
 * Field-only binding for InputCostOrMonthActivity, with no listeners attached. The back and title
 * ids resolve through com.xinyuan.wuye.R, and the right title and et_budget_cost resolve through
 * com.taldarex.wuye.R. Any id missing from the window throws at construction.
 */
public class InputCostOrMonthActivity_ViewBinding implements Unbinder {
  private InputCostOrMonthActivity target;

  public InputCostOrMonthActivity_ViewBinding(InputCostOrMonthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public InputCostOrMonthActivity_ViewBinding(InputCostOrMonthActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.taldarex_back, "field 'mBack'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mRightTitle = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_right_title, "field 'mRightTitle'", TextView.class);
    target.mInputPoint = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.et_budget_cost, "field 'mInputPoint'", EditText.class);
  }

  @Override
  public void unbind() {
    InputCostOrMonthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTitle = null;
    target.mRightTitle = null;
    target.mInputPoint = null;
  }
}
