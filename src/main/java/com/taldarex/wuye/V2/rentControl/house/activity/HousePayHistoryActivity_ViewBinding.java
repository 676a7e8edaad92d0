/*
 * Connects HousePayHistoryActivity's view fields to its layout and routes clicks on the back view
 * to onViewClicked. The constructor looks up each view by id and assigns it straight into the
 * activity's package-private fields. unbind reverses this and may be called only once.
 */
package com.taldarex.wuye.V2.rentControl.house.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class HousePayHistoryActivity_ViewBinding implements Unbinder {
  private HousePayHistoryActivity target;

  private View taldarexBackView;

  public HousePayHistoryActivity_ViewBinding(HousePayHistoryActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public HousePayHistoryActivity_ViewBinding(final HousePayHistoryActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated type; the quoted
    // text names the field in that error.
    target.taldarex_title = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'taldarex_title'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_infor_house_radio_group, "field 'radioGroup'", RadioGroup.class);
    target.payButton = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_infor_house_radio_pay, "field 'payButton'", RadioButton.class);
    target.nopayButton = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.taldarex_infor_house_radio_no_pay, "field 'nopayButton'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'onViewClicked'");
    taldarexBackView = view;
    // The debouncing listener drops repeat clicks that arrive before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HousePayHistoryActivity target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taldarex_title = null;
    target.radioGroup = null;
    target.payButton = null;
    target.nopayButton = null;

    // Detaching the listener drops its reference to the activity, which it reached through target.
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
  }
}
