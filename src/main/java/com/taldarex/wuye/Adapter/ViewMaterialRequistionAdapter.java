/*
 * Shows one row per requisitioned material in the shared list item layout, with the material name
 * as the title and its unit price and quantity as the description.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.net.Bean.MaterialItem;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.ArrayList;

/**
 * 查看领料单: one row per material with its price and quantity.
 */
public class ViewMaterialRequistionAdapter extends CommonAdapter<MaterialItem, CommonAdapter.ViewHolder> {

    public ViewMaterialRequistionAdapter(ArrayList<MaterialItem> datas, Context context) {
        super(context, R.layout.taldarex_view_list_item, datas);
    }

    /**
     * The price and quantity are joined by string concatenation, so taxprice 12.5 and outnum 3
     * give "单价：12.5  数量：3". A null field appears as the text "null".
     */
    @Override
    public void onBindView(MaterialItem item, ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.view_list_item_name)).setText(item.getMaterialname());
        ((TextView) holder.itemView.findViewById(R.id.view_list_item_desc)).setText("单价：" + item.getTaxprice() + "  数量：" + item.getOutnum());
    }
}
