/*
 * Shows a list of UserOrgsItem nodes, in the order given, as rows of an indented tree. getView
 * picks the indent from level, the icon from the node's children and isOpen flag, and the
 * background from mSelectItemPosition, which setSelectItemPosition changes before redrawing.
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
import com.taldarex.wuye.V2.works.warehouse.bean.UserOrgsItem;

import java.util.List;

/**
 * Flat list of business units (organisations) drawn as a tree, like SelectGoodsTypeAdapter: the
 * indent comes from level, the icon from whether the node has children and is open, and one row
 * is highlighted as selected.
 */
public class SelectBussinessUnitAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so changes to the caller's list show after
     * notifyDataSetChanged.
     */
    private List<UserOrgsItem> userOrgsItems;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts at 0, so the first row is highlighted until setSelectItemPosition is called; -1 or
     * any value outside the list leaves no row highlighted.
     */
    private int mSelectItemPosition;

    public SelectBussinessUnitAdapter(List<UserOrgsItem> userOrgsItems, Context context) {
        this.userOrgsItems = userOrgsItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return userOrgsItems.size();
    }

    @Override
    public Object getItem(int position) {
        return userOrgsItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever rows are added or removed.
        return position;
    }

    public void setSelectItemPosition(int position) {
        this.mSelectItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a row is inflated and given its ViewHolder only the first time, and
        // after that the holder comes back from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_select_goods_type_item_view, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        // Both branches set a background because a recycled row keeps the colour of the row it
        // showed before.
        if (mSelectItemPosition == position) {
            convertView.setBackgroundResource(R.color.taldarex_f1f1f1);
        } else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        UserOrgsItem item = userOrgsItems.get(position);
        List<UserOrgsItem> children = item.getChild();
        // At level 0 this gives (2+0)*8 = 16, and the left padding below becomes 8*16 = 128
        // pixels. Each level deeper adds 64 pixels.
        int padding = (2 + item.getLevel()) * 8;
        viewHolder.typeIcon.setPadding(8 * padding, 8, 8, 8);
        // A null or empty child list makes the node a leaf; only nodes with children show the open
        // or closed icon, chosen by isOpen.
        if (children == null || children.size() <= 0) {
            viewHolder.typeIcon.setImageResource(R.mipmap.knowledgetree_leaf);
        } else if (item.isOpen()) {
            viewHolder.typeIcon.setImageResource(R.mipmap.knowledgetree_rootexpanded);
        } else {
            viewHolder.typeIcon.setImageResource(R.mipmap.knowledgetree_rootunexpanded);
        }
        // A node without data shows an empty name instead of failing.
        viewHolder.typeName.setText(item.getData() == null ? "" : item.getData().getName());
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
