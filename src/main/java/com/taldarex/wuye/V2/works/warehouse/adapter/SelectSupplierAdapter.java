/*
 * Lists suppliers by client name, one label per row, using the one-label row layout shared with
 * the department, category and warehouse pickers. The adapter holds no selection state and
 * attaches no listeners; it only reads from the list it was given.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventorySupplierBean;

import java.util.List;

public class SelectSupplierAdapter extends BaseAdapter {

    /**
     * The caller's list kept by reference; getCount and getView always read its current contents.
     */
    private List<InventorySupplierBean> inventorySupplierBeen;
    private Context context;
    private LayoutInflater inflater;

    public SelectSupplierAdapter(List<InventorySupplierBean> inventorySupplierBeen, Context context) {
        this.inventorySupplierBeen = inventorySupplierBeen;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inventorySupplierBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return inventorySupplierBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so an item's id changes if items before it are
        // removed.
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
        InventorySupplierBean invenbean = inventorySupplierBeen.get(position);
        // Each bind overwrites the label, so a recycled row never keeps the previous supplier's
        // name.
        viewHolder.name.setText(invenbean.client_name);
        return convertView;
    }

    public static class ViewHolder {
        private TextView name;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.taldarex_goods_type_name);
        }
    }
}
