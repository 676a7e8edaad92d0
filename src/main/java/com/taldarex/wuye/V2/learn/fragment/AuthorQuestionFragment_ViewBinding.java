/*
 * Looks up the recycler view and swipe refresh layout of an AuthorQuestionFragment inside the
 * given root view and stores them in its fields; unbind clears them again.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class AuthorQuestionFragment_ViewBinding implements Unbinder {
  private AuthorQuestionFragment target;

  public AuthorQuestionFragment_ViewBinding(AuthorQuestionFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from the root or if the view there is
    // of another type.
    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AuthorQuestionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
  }
}
