/*
 * Binds a list of inventory history detail records to list rows, one row per record, showing
 * quantity, index number, name, tax price, unit, amount, tax rate and specification. Rows are
 * recycled: a row view is inflated only when the list view passes no convertView, and the
 * ViewHolder tagged onto it caches the eight text views so later binds skip the id lookups. Every
 * bind rewrites all eight fields, so a reused row never keeps text from the record it showed
 * before.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryHistoryDetaileItem;

import java.util.List;

public class FormDetailsGoodsAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the adapter and its creator share one list; changes to it
     * appear only once the hosting list view redraws or is notified.
     */
    private List<InventoryHistoryDetaileItem> historyDetaileItems;
    private Context context;
    private LayoutInflater inflater;

    public FormDetailsGoodsAdapter(List<InventoryHistoryDetaileItem> historyDetaileItems, Context context) {
        this.historyDetaileItems = historyDetaileItems;
        this.context = context;
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        return historyDetaileItems.size();
    }

    @Override
    public Object getItem(int position) {
        return historyDetaileItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids are not stable: removing an item shifts the
        // id of every row after it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a missing convertView is inflated and given a holder; a recycled view already
        // carries its holder in its tag, which the line after this block reads back for both
        // cases.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_form_details_goods_item, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        InventoryHistoryDetaileItem historyDetaileItem = historyDetaileItems.get(position);
        viewHolder.num.setText(String.valueOf(historyDetaileItem.quantity));
        viewHolder.code.setText(String.valueOf(historyDetaileItem.indexno));
        viewHolder.name.setText(historyDetaileItem.invname);
        viewHolder.price.setText(String.valueOf(historyDetaileItem.taxprice));
        viewHolder.measname.setText(historyDetaileItem.measname);
        viewHolder.amount.setText(String.valueOf(historyDetaileItem.amount));
        viewHolder.taxrate.setText(String.valueOf(historyDetaileItem.taxrate));
        // TextUtils.isEmpty treats both null and "" as empty, so either case shows the placeholder
        // "无" instead of a blank cell.
        viewHolder.invspec.setText(TextUtils.isEmpty(historyDetaileItem.invspec)?"无":historyDetaileItem.invspec);

        return convertView;
    }

    /**
     * Caches the row's text views, found once per inflated row by their ids in the row layout and
     * then reused for whichever record that row shows next.
     */
    public static class ViewHolder {
        private TextView code;
        private TextView measname;
        private TextView invspec;
        private TextView amount;
        private TextView name;
        private TextView price;
        private TextView taxrate;
        private TextView num;

        public ViewHolder(View view) {
            code = (TextView) view.findViewById(R.id.taldarex_form_details_goods_code);
            name = (TextView) view.findViewById(R.id.taldarex_form_details_goods_name);
            num = (TextView) view.findViewById(R.id.taldarex_form_details_goods_num);
            price = (TextView) view.findViewById(R.id.taldarex_form_details_goods_price);
            measname = (TextView) view.findViewById(R.id.taldarex_form_details_goods_measname);
            amount = (TextView) view.findViewById(R.id.taldarex_form_details_goods_amount);
            taxrate = (TextView) view.findViewById(R.id.taldarex_form_details_goods_taxrate);
            invspec = (TextView) view.findViewById(R.id.taldarex_form_details_goods_invspec);
        }
    }
}
