/*
 * Links KnowledgeActivity's fields to views found under a source view. It sends clicks on four
 * views (project name, delete icon, back button and type choice) to choiceView. The one-argument
 * constructor searches the activity window's decor view. unbind reverses this: it nulls the five
 * view fields, removes every click listener and throws IllegalStateException if called twice,
 * because target is cleared on the first call.
 */
package com.taldarex.wuye.V2.knowledge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class KnowledgeActivity_ViewBinding implements Unbinder {
  private KnowledgeActivity target;

  /**
   * Views that receive click listeners are kept here so unbind can detach those listeners later.
   */
  private View viewProjectName;

  private View viewDelete;

  private View viewBack;

  private View viewChoice;

  @UiThread
  public KnowledgeActivity_ViewBinding(KnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KnowledgeActivity_ViewBinding(final KnowledgeActivity target, View source) {
    this.target = target;

    View view;
    // The project-name view is both a field and a click source, so it is looked up once and then
    // cast to TextView. A missing id or a wrong view type throws, with the quoted description in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName' and method 'choiceView'");
    target.mTvProjectName = Utils.castView(view, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    viewProjectName = view;
    // Each listener ignores rapid repeat clicks and passes the clicked view, so choiceView can
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choiceView(clicked);
      }
    });
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_input_keyword, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete' and method 'choiceView'");
    target.mIvDelete = Utils.castView(view, R.id.iv_delete, "field 'mIvDelete'", ImageView.class);
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choiceView(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_knowledge, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_knowledge, "field 'mRecyclerView'", RecyclerView.class);
    // The back and type-choice views have no field in the activity; they are kept here only for
    // unbinding.
    view = Utils.findRequiredView(source, com.xinyuan.wuye.R.id.taldarex_back, "method 'choiceView'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choiceView(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choice, "method 'choiceView'");
    viewChoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.choiceView(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KnowledgeActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind fails here instead of running
    // on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mEditText = null;
    target.mIvDelete = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    // Detaching the listeners stops these views from calling choiceView on an activity whose
    // fields are already null.
    viewProjectName.setOnClickListener(null);
    viewProjectName = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewChoice.setOnClickListener(null);
    viewChoice = null;
  }
}
