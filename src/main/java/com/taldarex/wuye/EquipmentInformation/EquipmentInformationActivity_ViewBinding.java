/*
 * Looks up the view with id recycler_view, under the activity's decor view unless another root is
 * given, and assigns it to EquipmentInformationActivity.mRecyclerView. unbind clears that field
 * again.
 */
package com.taldarex.wuye.EquipmentInformation;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldarex.wuye.R;

public class EquipmentInformationActivity_ViewBinding implements Unbinder
{
    private EquipmentInformationActivity target;

    public EquipmentInformationActivity_ViewBinding(EquipmentInformationActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public EquipmentInformationActivity_ViewBinding(EquipmentInformationActivity target, View source)
    {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        EquipmentInformationActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
