/*
 * Connects WorkReportingSubmitActivity's view fields and click handling to its layout. The
 * constructor looks up seven views by id and assigns them to the activity's package-visible
 * fields. It then attaches listeners to four clickable views, each forwarding to the activity's
 * single onClick, which switches on the view id. unbind reverses both steps and may run only once,
 * after the activity stops using the views.
 */
package com.taldarex.wuye.V2.workReporting.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class WorkReportingSubmitActivity_ViewBinding implements Unbinder {
  private WorkReportingSubmitActivity target;

  private View soundRecordingWorkContentView;
  private View btnTimeLayoutView;
  private View soundRecordingRemarksView;
  private View btnConfirmView;

  public WorkReportingSubmitActivity_ViewBinding(WorkReportingSubmitActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public WorkReportingSubmitActivity_ViewBinding(final WorkReportingSubmitActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is absent or the view
    // has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.begin_time_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.begin_time_tv, "field 'begin_time_tv'", TextView.class);
    target.work_content_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.work_content_tv, "field 'work_content_tv'", EditText.class);
    target.location_info_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.location_info_tv, "field 'location_info_tv'", TextView.class);
    target.remarks_tv = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.remarks_tv, "field 'remarks_tv'", EditText.class);
    target.end_time_tv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'end_time_tv'", TextView.class);
    target.pic_layout = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.pic_layout, "field 'pic_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.sound_recording_work_content, "method 'onClick'");
    soundRecordingWorkContentView = view;
    // Debouncing ignores a second click that arrives before the main thread posts its reset, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.btn_time_layout, "method 'onClick'");
    btnTimeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.taldarex.wuye.R.id.sound_recording_remarks, "method 'onClick'");
    soundRecordingRemarksView = view;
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
  }

  @Override
  public void unbind() {
    WorkReportingSubmitActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null.
    target.mRecyclerView = null;
    target.begin_time_tv = null;
    target.work_content_tv = null;
    target.location_info_tv = null;
    target.remarks_tv = null;
    target.end_time_tv = null;
    target.pic_layout = null;

    // Removing the listeners keeps these views from still holding the activity through the
    // anonymous classes.
    soundRecordingWorkContentView.setOnClickListener(null);
    soundRecordingWorkContentView = null;
    btnTimeLayoutView.setOnClickListener(null);
    btnTimeLayoutView = null;
    soundRecordingRemarksView.setOnClickListener(null);
    soundRecordingRemarksView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
