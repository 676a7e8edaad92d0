/*
 * Shows each asset's code, name and category in a row, with a delete icon visible only when built
 * in delete mode; tapping the icon removes that row's item from the adapter's data.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedLookBean;

import java.util.List;

public class FixedLookAdapter extends BaseQuickAdapter<FixedLookBean, BaseViewHolder> {
    /**
     * Fixed at construction; it decides the delete icon's visibility for every row.
     */
    private boolean isDelete;

    public FixedLookAdapter(int layoutId, List<FixedLookBean> data, boolean isDelete) {
        super(layoutId, data);
        this.isDelete = isDelete;
    }

    @Override
    protected void convert(final BaseViewHolder helper, FixedLookBean item) {
        helper.setText(R.id.assets_number, item.fixcode);
        helper.setText(R.id.assets_name, item.fixname);
        helper.setText(R.id.assets_type, item.categoryname);
        ImageView imageView = helper.getView(R.id.iv_delete);
        if (isDelete) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The listener is attached even when the icon is hidden; a GONE view receives no taps.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, so the item removed is the one the row
                // currently shows, taken out of the adapter's backing list.
                mData.remove(helper.getLayoutPosition());
                // A full refresh rather than a single-item removal notice redraws every row.
                notifyDataSetChanged();
            }
        });
    }
}
