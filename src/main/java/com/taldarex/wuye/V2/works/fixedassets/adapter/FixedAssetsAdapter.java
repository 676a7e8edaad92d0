/*
 * Shows fixed-asset records as rows of labelled values and, when built in select mode, a checkbox
 * per row. Each checkbox writes its state back into the row's item, and getSelectList later reads
 * those flags from the adapter's data to collect the ticked items. The selection therefore lives
 * in the items themselves rather than in the views.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedAssetsItem;

import java.util.ArrayList;
import java.util.List;

public class FixedAssetsAdapter extends BaseQuickAdapter<FixedAssetsItem, BaseViewHolder> {

    /**
     * Fixed at construction; true shows the checkbox and hides the dot image on every bound row.
     */
    private boolean isSelect;

    public FixedAssetsAdapter(int layoutId, List<FixedAssetsItem> datas, boolean isSelect) {
        super(layoutId, datas);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(final BaseViewHolder viewHolder, final FixedAssetsItem item) {
        CheckBox cbButton = viewHolder.getView(R.id.cbSelect);
        // When false this block is skipped, and the checkbox and dot visibility are not touched
        // here.
        if (isSelect) {
            cbButton.setVisibility(View.VISIBLE);
            ImageView dotImage = viewHolder.getView(R.id.iv_dot);
            dotImage.setVisibility(View.GONE);


        }
        viewHolder.setText(R.id.fixed_assets_name, item.getFixedasset_name());
        viewHolder.setText(R.id.fixed_assets_type, item.getCategory_name());
        viewHolder.setText(R.id.fixed_assets_name_text, mContext.getResources().getString(R.string.assets_name));
        viewHolder.setText(R.id.fixed_assets_type_text, mContext.getResources().getString(R.string.assets_type));
        viewHolder.setText(R.id.fixed_assets_organization_text, mContext.getResources().getString(R.string.assets_affiliated_organization));
        viewHolder.setText(R.id.fixed_assets_store_place_text, mContext.getResources().getString(R.string.assets_store_place));
        viewHolder.setText(R.id.fixed_assets_organization, item.getOrg());
        viewHolder.setText(R.id.fixed_assets_store_place, item.getLeaveplace());
        viewHolder.setText(R.id.assets_maintenance_cycle, item.getMaintenance());
        viewHolder.setText(R.id.tv_equipment_coding, item.getCode());
        // The box is set from the item before the new listener is attached.
        cbButton.setChecked(item.isSelect());
        cbButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read from the holder at change time, so the flag goes to
                // whichever item the row shows at that moment.
                mData.get(viewHolder.getLayoutPosition()).setSelect(isChecked);
            }
        });
    }

    /**
     * Builds a new list on each call, in adapter order; an empty result means nothing is ticked.
     */
    public List<FixedAssetsItem> getSelectList() {
        List<FixedAssetsItem> selectList = new ArrayList<>();
        for (FixedAssetsItem item : mData) {
            if (item.isSelect()) {
                selectList.add(item);
            }

        }
        return selectList;
    }

}
