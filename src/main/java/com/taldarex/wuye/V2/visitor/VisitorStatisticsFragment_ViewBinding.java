/*
 * Wires the fragment's views by id from the inflated layout and routes clicks on the two date
 * TextViews to onViewClick; unbind reverses this. The fragment's ButterKnife.bind call in
 * onCreateView creates this object, and any required id missing from the layout makes construction
 * fail with an exception naming the field.
 */
package com.taldarex.wuye.V2.visitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class VisitorStatisticsFragment_ViewBinding implements Unbinder {
  private VisitorStatisticsFragment target;

  /**
   * Kept only so unbind can remove the click listeners set here.
   */
  private View startTimeClickView;
  private View endTimeClickView;

  public VisitorStatisticsFragment_ViewBinding(final VisitorStatisticsFragment target,
      View source) {
    this.target = target;

    View view;
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.visitor_radio_group, "field 'mRadioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.tv_visitor_choice_start_time, "field 'mTvChoiceStartTime' and method 'onViewClick'");
    target.mTvChoiceStartTime = Utils.castView(view, R.id.tv_visitor_choice_start_time, "field 'mTvChoiceStartTime'", TextView.class);
    startTimeClickView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap does not open two pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visitor_choice_end_time, "field 'mTvChoiceEndTime' and method 'onViewClick'");
    target.mTvChoiceEndTime = Utils.castView(view, R.id.tv_visitor_choice_end_time, "field 'mTvChoiceEndTime'", TextView.class);
    endTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_visitor_by_time, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VisitorStatisticsFragment target = this.target;
    // A second unbind throws, because the target and the stored views are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRadioGroup = null;
    target.mTvChoiceStartTime = null;
    target.mTvChoiceEndTime = null;
    target.mRecyclerView = null;

    startTimeClickView.setOnClickListener(null);
    startTimeClickView = null;
    endTimeClickView.setOnClickListener(null);
    endTimeClickView = null;
  }
}
