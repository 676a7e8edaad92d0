/*
 * Binds RepairFragment's repair list and no-data text from the source view, throwing if either id
 * is missing or has another type. unbind clears both fields.
 */
package com.taldarex.wuye.Inspection.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class RepairFragment_ViewBinding implements Unbinder {
  private RepairFragment target;

  public RepairFragment_ViewBinding(RepairFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.taldarex_repair_list, "field 'mListView'", ListView.class);
    target.mNoData = Utils.findRequiredViewAsType(source, R.id.taldarex_no_data_text, "field 'mNoData'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    // Because target is nulled below, unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mNoData = null;
  }
}
