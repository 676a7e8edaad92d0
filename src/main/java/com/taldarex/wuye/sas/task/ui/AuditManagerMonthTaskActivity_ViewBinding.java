/*
 * Binds AuditManagerMonthTaskActivity's audit name, time and grade text views, two linear layouts
 * and a recycler view, and hooks five clickable views to its choiceView method. Every listener
 * passes the tapped view, so choiceView tells create, back, reject, pass and save apart only
 * through that argument. The constructor needs the layout already inflated. unbind clears the
 * fields first and then the listeners, and throws if called twice.
 */
package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AuditManagerMonthTaskActivity_ViewBinding implements Unbinder {
  private AuditManagerMonthTaskActivity target;

  /**
   * These five references exist so unbind can detach each listener, and only the create view is
   * also stored on the activity, as mIvCreate.
   */
  private View ivTaskCreateView;

  private View taldarexBackView;

  private View tvRejectView;

  private View tvPassView;

  private View tvSaveView;

  public AuditManagerMonthTaskActivity_ViewBinding(final AuditManagerMonthTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuditManagerMonthTaskActivity_ViewBinding(final AuditManagerMonthTaskActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_audit_name, "field 'mTvName'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'mTvTime'", TextView.class);
    target.mLlAuditPoint = Utils.findRequiredViewAsType(source, R.id.ll_audit_point, "field 'mLlAuditPoint'", LinearLayout.class);
    target.mChangeLayout = Utils.findRequiredViewAsType(source, R.id.ll_change_layout, "field 'mChangeLayout'", LinearLayout.class);
    target.mTvTaskGrade = Utils.findRequiredViewAsType(source, R.id.tv_audit_task_grade, "field 'mTvTaskGrade'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.audit_recycler, "field 'mRecyclerView'", RecyclerView.class);
    // One lookup serves both the mIvCreate field and the click hookup, and the description names
    // both so a failure message covers either use.
    view = Utils.findRequiredView(source, R.id.iv_task_create, "field 'mIvCreate' and method 'choiceView'");
    // castView reuses the view already found and only checks that it is an ImageView, without
    // searching again.
    target.mIvCreate = Utils.castView(view, R.id.iv_task_create, "field 'mIvCreate'", ImageView.class);
    ivTaskCreateView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending on the main thread, so a fast double tap reaches choiceView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
        
      }
    });
    // The back id comes from com.xinyuan.wuye.R while the rest use com.taldarex.wuye.R, and it
    // must still sit under the same source view.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'choiceView'");
    taldarexBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reject, "method 'choiceView'");
    tvRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pass, "method 'choiceView'");
    tvPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
        
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'choiceView'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choiceView(v);
        
      }
    });
  }

  @Override
  public void unbind() {
    AuditManagerMonthTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields are touched means a repeat call stops at the exception
    // above.
    this.target = null;

    target.mTvName = null;
    target.mTvTime = null;
    target.mLlAuditPoint = null;
    target.mChangeLayout = null;
    target.mTvTaskGrade = null;
    target.mRecyclerView = null;
    target.mIvCreate = null;

    // Removing each listener frees its captured reference to the activity before the stored view
    // is dropped.
    ivTaskCreateView.setOnClickListener(null);
    ivTaskCreateView = null;
    taldarexBackView.setOnClickListener(null);
    taldarexBackView = null;
    tvRejectView.setOnClickListener(null);
    tvRejectView = null;
    tvPassView.setOnClickListener(null);
    tvPassView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
