/*
 * Feeds inventory history records into a list view, each row showing a code, business type,
 * warehouse name and business timestamp as plain text. It uses the usual recycle pattern: inflate
 * a row and tag a ViewHolder only when no convertView is given, then rebind every field on each
 * call so a recycled row never keeps the previous record's text.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryItem;

import java.util.List;

public class FormGoodsAdapter extends BaseAdapter {

    /**
     * The caller's list itself, not a copy; its size is what getCount reports.
     */
    private List<InventoryHistoryItem> inventoryHistoryItems;
    private Context context;
    private LayoutInflater inflater;

    public FormGoodsAdapter(List<InventoryHistoryItem> inventoryHistoryItems, Context context) {
        this.inventoryHistoryItems = inventoryHistoryItems;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return inventoryHistoryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryHistoryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever items before a row are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_form_goods_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        // Reads straight from the shared list; the list view asks only for positions below
        // getCount, so the index stays in range as long as the list is not shrunk without a
        // notify.
        InventoryHistoryItem historyItem = inventoryHistoryItems.get(position);
        viewHolder.code.setText(historyItem.code);
        viewHolder.bussitype.setText(historyItem.bussitype);
        viewHolder.wareHouseName.setText(historyItem.storehousename);
        viewHolder.date.setText(historyItem.bussits);
        return convertView;
    }

    /**
     * Holds the four label views of one row so getView can set text without repeated findViewById
     * calls.
     */
    public static class ViewHolder {
        private TextView code;
        private TextView bussitype;
        private TextView wareHouseName;
        private TextView date;

        public ViewHolder(View view) {
            code = (TextView) view.findViewById(R.id.taldarex_form_goods_code);
            bussitype = (TextView) view.findViewById(R.id.taldarex_form_goods_bussitype);
            wareHouseName = (TextView) view.findViewById(R.id.taldarex_form_goods_ware_house);
            date = (TextView) view.findViewById(R.id.taldarex_form_goods_date);
        }
    }
}
