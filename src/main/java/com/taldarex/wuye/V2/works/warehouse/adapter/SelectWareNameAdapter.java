/*
 * Lists warehouses by storehouse name, one label per row, reusing the one-label row layout shared
 * with the department, category and supplier pickers. It keeps no selection state and sets no
 * listeners; each bind simply writes the current item's name into the cached label.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryStoresItem;

import java.util.List;

public class SelectWareNameAdapter extends BaseAdapter {

    /**
     * The caller's list kept by reference; getView indexes into it directly.
     */
    private List<InventoryStoresItem> inventoryStoresItems;
    private Context context;
    private LayoutInflater inflater;

    public SelectWareNameAdapter(List<InventoryStoresItem> inventoryStoresItems, Context context) {
        this.inventoryStoresItems = inventoryStoresItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inventoryStoresItems.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryStoresItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids are only meaningful while the list is
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_select_goods_type_item_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        InventoryStoresItem storesItem = inventoryStoresItems.get(position);
        // Rewritten on every bind so a recycled row shows the warehouse at its new position.
        viewHolder.name.setText(storesItem.storehousename);
        return convertView;
    }

    public static class ViewHolder {
        private TextView name;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.taldarex_goods_type_name);
        }
    }
}
