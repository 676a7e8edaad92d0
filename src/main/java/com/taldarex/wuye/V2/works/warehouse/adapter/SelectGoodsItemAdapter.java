/*
 * Shows a checklist of goods to pick from, numbering rows from 1 and prefixing each field with a
 * Chinese label. Each row's CheckBox writes straight into the item's isSelect flag, so the
 * selection lives in the item objects rather than in the views and survives scrolling and row
 * recycling. The type given at construction decides whether the price and stock rows appear:
 * hidden for 1, shown and filled for 2. Unlike the put-goods adapter, addAll here appends, so
 * replacing the contents takes clear followed by addAll.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsItem;

import java.util.Collection;
import java.util.List;

public class SelectGoodsItemAdapter extends BaseAdapter {
    private List<InventoryGoodsItem> inventoryGoodsItems;
    private Context context;
    private LayoutInflater inflater;
    private int type;

    public SelectGoodsItemAdapter(Context context, List<InventoryGoodsItem> inventoryGoodsItems, int type) {
        this.type = type;
        this.inventoryGoodsItems = inventoryGoodsItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inventoryGoodsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryGoodsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends to what is already there: calling addAll twice with the same three items leaves six
     * rows.
     */
    public void addAll(Collection<? extends InventoryGoodsItem> collection) {
        inventoryGoodsItems.addAll(collection);
        notifyDataSetChanged();
    }

    public void clear() {
        inventoryGoodsItems.clear();
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_select_goods_item_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final InventoryGoodsItem goodsItem = inventoryGoodsItems.get(position);
        // Row numbers are one-based: position 0 shows "1、", position 4 shows "5、".
        viewHolder.number.setText((position+1) + "、");
        viewHolder.code.setText("编码：" + goodsItem.invcode);
        viewHolder.name.setText("名称：" + goodsItem.invname);
        viewHolder.measname.setText("主计量：" + goodsItem.measname);
        viewHolder.invspec.setText("规格：" + (TextUtils.isEmpty(goodsItem.invspec) ? "无" : goodsItem.invspec));

        /**选中状态变化*/
        viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                goodsItem.isSelect = isChecked;
            }
        });
        // Restores the checkbox from the item's flag, since a recycled view may still show the
        // previous item's check state.
        if (goodsItem.isSelect) {
            viewHolder.checkBox.setChecked(true);
        } else {
            viewHolder.checkBox.setChecked(false);
        }
        // Mode 1 hides price and stock and never sets their text; mode 2 shows both with the
        // item's taxprice and freecount.
        if (type == 1) {
            viewHolder.price.setVisibility(View.GONE);
            viewHolder.num.setVisibility(View.GONE);
        } else if (type == 2) {
            viewHolder.price.setVisibility(View.VISIBLE);

            viewHolder.num.setVisibility(View.VISIBLE);
            viewHolder.price.setText("单价：" + goodsItem.taxprice);
            viewHolder.num.setText("库存量:" + goodsItem.freecount);

        }

        return convertView;
    }

    /**
     * Caches the number, text, price, stock and checkbox views of one row, found once per inflated
     * view.
     */
    public static class ViewHolder {
        private TextView number;
        private TextView code;
        private TextView name;
        private TextView measname;
        private TextView invspec;
        private TextView price;
        private TextView num;
        private CheckBox checkBox;

        public ViewHolder(View view) {
            number = (TextView) view.findViewById(R.id.goods_number);
            code = (TextView) view.findViewById(R.id.taldarex_goods_code);
            name = (TextView) view.findViewById(R.id.taldarex_goods_name);
            measname = (TextView) view.findViewById(R.id.taldarex_goods_measname);
            invspec = (TextView) view.findViewById(R.id.taldarex_goods_invspec);
            price = (TextView) view.findViewById(R.id.taldarex_goods_price);
            num = (TextView) view.findViewById(R.id.taldarex_goods_num);
            checkBox = (CheckBox) view.findViewById(R.id.taldarex_goods_check_box);
        }
    }


}
