package com.taldarex.wuye.sas.task.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

/**
 * Binds three FileNodesActivity fields and attaches no click listeners, so unbind only has to null
 * the fields. recycler_file_nodes resolves through com.taldarex.wuye.R, while the title and back ids
 * resolve through com.xinyuan.wuye.R.
 */
public class FileNodesActivity_ViewBinding implements Unbinder {
  private FileNodesActivity target;

  public FileNodesActivity_ViewBinding(FileNodesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FileNodesActivity_ViewBinding(FileNodesActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_file_nodes, "field 'mRecycler'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_title, "field 'mTitle'", TextView.class);
    target.mBack = Utils.findRequiredViewAsType(source, com.xinyuan.wuye.R.id.taldarex_back, "field 'mBack'", ImageView.class);
  }

  @Override
  public void unbind() {
    FileNodesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mTitle = null;
    target.mBack = null;
  }
}
