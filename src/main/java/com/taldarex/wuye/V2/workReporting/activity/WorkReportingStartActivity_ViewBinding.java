/*
 * Binds WorkReportingStartActivity's photo grid, location label and content field via ButterKnife,
 * and routes three buttons to its single onClick, which switches on the view id. unbind detaches
 * the listeners and clears the fields, and a second call throws.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class WorkReportingStartActivity_ViewBinding implements Unbinder {
  private WorkReportingStartActivity target;

  private View refreshLocationView;

  private View btnConfirmView;

  private View soundRecordingView;

  public WorkReportingStartActivity_ViewBinding(WorkReportingStartActivity target) {
    // Lookups use the window's decor view as their root.
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportingStartActivity_ViewBinding(final WorkReportingStartActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails immediately if the view is missing or has another type, instead
    // of leaving a null field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.location_info_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.location_info_tv, "field 'location_info_tv'", TextView.class);
    target.work_content_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.work_content_tv, "field 'work_content_tv'", EditText.class);
    // The refresh-location, confirm and voice-input buttons share one pattern. Each view is kept
    // in a field so unbind can remove its listener, and DebouncingOnClickListener ignores rapid
    // repeat taps before calling target.onClick.
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.refresh_location, "method 'onClick'");
    refreshLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.sound_recording_work_content, "method 'onClick'");
    soundRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    WorkReportingStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated call hits the check above and throws instead of
    // touching nulled fields.
    this.target = null;

    target.mRecyclerView = null;
    target.location_info_tv = null;
    target.work_content_tv = null;

    // Removing the listeners drops their references to the activity along with the fields.
    refreshLocationView.setOnClickListener(null);
    refreshLocationView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    soundRecordingView.setOnClickListener(null);
    soundRecordingView = null;
  }
}
