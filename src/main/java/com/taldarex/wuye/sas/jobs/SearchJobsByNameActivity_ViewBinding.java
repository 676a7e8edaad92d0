/*
 * Binds four views of a name search screen to SearchJobsByNameActivity fields: a result list, a
 * text input, a delete icon and a cancel label, all with ids from com.taldarex.wuye.R. No click
 * listeners are attached here. unbind nulls the same four fields and may run only once.
 */
package com.taldarex.wuye.sas.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class SearchJobsByNameActivity_ViewBinding implements Unbinder {
  private SearchJobsByNameActivity target;

  public SearchJobsByNameActivity_ViewBinding(SearchJobsByNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchJobsByNameActivity_ViewBinding(SearchJobsByNameActivity target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_search_jobs, "field 'mRecycler'", RecyclerView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_input, "field 'mEditText'", EditText.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.iv_search_delete, "field 'mDelete'", ImageView.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'mCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    SearchJobsByNameActivity target = this.target;
    // This guards against a second unbind, since the first call nulls target before it clears the
    // four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEditText = null;
    target.mDelete = null;
    target.mCancel = null;
  }
}
