/*
 * Finds the lesson list and swipe refresh layout of a LearnRecordFragment in the supplied root
 * view and assigns them to its fields; unbind later sets both to null.
 */
package com.taldarex.wuye.V2.learn.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class LearnRecordFragment_ViewBinding implements Unbinder {
  private LearnRecordFragment target;

  public LearnRecordFragment_ViewBinding(LearnRecordFragment target, View source) {
    this.target = target;

    // These lookups throw IllegalStateException naming the field if an id is missing or the view
    // has the wrong class.
    target.rlvGoodLesson = Utils.findRequiredViewAsType(source, R.id.rlvGoodLesson, "field 'rlvGoodLesson'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LearnRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlvGoodLesson = null;
    target.swipeRefreshLayout = null;
  }
}
