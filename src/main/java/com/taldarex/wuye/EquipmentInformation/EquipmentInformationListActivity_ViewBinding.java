/*
 * Fills the activity's three view fields by resource id from a given root view and clears them
 * again on unbind. The activity constructor form uses the window's decor view as that root.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EquipmentInformationListActivity_ViewBinding implements Unbinder {
  private EquipmentInformationListActivity target;

  public EquipmentInformationListActivity_ViewBinding(EquipmentInformationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentInformationListActivity_ViewBinding(EquipmentInformationListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // field name quoted here appears in that error.
    target.mEquipmentList = Utils
        .findRequiredViewAsType(source, R.id.equipment_information_list_activity_view,
            "field 'mEquipmentList'", ListView.class);
    target.mEtSearch = Utils
        .findRequiredViewAsType(source, R.id.et_equipment_search, "field 'mEtSearch'",
            EditText.class);
    target.mDelete = Utils
        .findRequiredViewAsType(source, R.id.iv_delete_equipment_name, "field 'mDelete'",
            ImageView.class);
  }

  @Override
  public void unbind() {
    EquipmentInformationListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target before the fields makes any second unbind call throw the exception above.
    this.target = null;

    target.mEquipmentList = null;
    target.mEtSearch = null;
    target.mDelete = null;
  }
}
