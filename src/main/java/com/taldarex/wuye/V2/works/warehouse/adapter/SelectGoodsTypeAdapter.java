/*
 * Draws a flattened tree of goods categories, indenting each row by its level and marking it as a
 * leaf, an open branch or a closed branch. The caller supplies the flattened list and the open
 * flags; this adapter only reads each item's level, child list and isOpen. One row is highlighted:
 * setSelectItemPosition stores its index and redraws, and since the field starts at 0 the first
 * row is highlighted until another is chosen.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.InventoryGoodsCategoryItem;

import java.util.List;

public class SelectGoodsTypeAdapter extends BaseAdapter {

    private List<InventoryGoodsCategoryItem> inventoryGoodsCategoryItems;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Index of the highlighted row; its default of 0 highlights the first row before any
     * selection.
     */
    private int mSelectItemPosition;

    public SelectGoodsTypeAdapter(List<InventoryGoodsCategoryItem> inventoryGoodsCategoryItems, Context context) {
        this.inventoryGoodsCategoryItems = inventoryGoodsCategoryItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inventoryGoodsCategoryItems.size();
    }

    @Override
    public Object getItem(int position) {
        return inventoryGoodsCategoryItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Storing the index alone would not repaint visible rows, so the notify forces every row to
     * rebind with the new highlight.
     */
    public void setSelectItemPosition(int position) {
        this.mSelectItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_select_goods_type_item_view, parent, false);
            ViewHolder viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Both colours are set on every bind because recycled views keep their previous
        // background; without the else branch a view highlighted earlier would stay grey when
        // reused for another row.
        if (mSelectItemPosition == position){
            convertView.setBackgroundResource(R.color.taldarex_f1f1f1);
        }else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        InventoryGoodsCategoryItem categoryItem = inventoryGoodsCategoryItems.get(position);

        List<InventoryGoodsCategoryItem> childrenList = categoryItem.child;
        // categoryItem.data must be non-null for every row, since its invclassname is read
        // unconditionally.
        String typeName = categoryItem.data.invclassname;
        /*设置数据*/
        int leval = categoryItem.level;
        // Indent grows with depth, in pixels: level 0 gives padding 16 and a left padding of 8 ×
        // 16 = 128, level 1 gives 24 and 192, so each level adds 64 px.
        int padding = (2+leval) * 8;
        viewHolder.typeIcon.setPadding(8 * padding, 8, 8, 8);
        //没有孩子节点
        if (childrenList == null || childrenList.size() <= 0) {
            // An empty or missing child list marks a leaf.
            viewHolder.typeIcon.setImageResource(R.mipmap.knowledgetree_leaf);
        } else {
            // Only rows with children reach this check, so isOpen has no effect on leaves.
            if (categoryItem.isOpen) {
                viewHolder.typeIcon.setImageResource(R.mipmap.knowledgetree_rootexpanded);
            } else {
                viewHolder.typeIcon.setImageResource(R.mipmap.knowledgetree_rootunexpanded);
            }
        }
        viewHolder.typeName.setText(typeName);
        return convertView;
    }

    public static class ViewHolder {

        private TextView typeName;
        private ImageView typeIcon;


        public ViewHolder(View view) {
            typeName = (TextView) view.findViewById(R.id.taldarex_goods_type_name);
            typeIcon = (ImageView) view.findViewById(R.id.taldarex_goods_type_icon);
        }
    }
}
