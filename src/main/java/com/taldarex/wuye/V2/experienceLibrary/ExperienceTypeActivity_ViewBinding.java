/*
 * Links ExperienceTypeActivity's fields to views found under a source view and routes back-button
 * clicks to its choiceView. The one-argument constructor uses the activity window's decor view as
 * the source. unbind may run only once: it clears the fields, removes the click listener and
 * throws IllegalStateException if called again.
 */
package com.taldarex.wuye.V2.experienceLibrary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.xinyuan.wuye.R;

public class ExperienceTypeActivity_ViewBinding implements Unbinder {
  private ExperienceTypeActivity target;

  private View viewBack;

  @UiThread
  public ExperienceTypeActivity_ViewBinding(ExperienceTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExperienceTypeActivity_ViewBinding(final ExperienceTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.taldarex_title, "field 'tvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, com.taldarex.wuye.R.id.recycler_type, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.taldarex_back, "method 'choiceView'");
    viewBack = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, then passes the clicked view so
    // choiceView can branch on its id.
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
    ExperienceTypeActivity target = this.target;
    // target is nulled on the first call, so a second unbind fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mRecyclerView = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
