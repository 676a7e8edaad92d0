/*
 * Binds FileShowFragment's recyclerView to the view with id recyclerView and clears it again on
 * unbind. findRequiredViewAsType fails when that view is missing or is not a RecyclerView.
 */
package com.taldarex.wuye.V2.enter_exit.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

import java.lang.IllegalStateException;
import java.lang.Override;

public class FileShowFragment_ViewBinding implements Unbinder {
  private FileShowFragment target;

  @UiThread
  public FileShowFragment_ViewBinding(FileShowFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileShowFragment target = this.target;
    // Because target is nulled on the first unbind, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
