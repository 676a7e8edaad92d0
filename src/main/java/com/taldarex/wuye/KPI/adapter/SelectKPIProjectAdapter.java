/*
 * Lists KPI project groups as an indented tree with one row highlighted. Each KPIViruralOrgInfo
 * row shows its name and an icon. The icon's left indent grows with the node's level, and the
 * image is a leaf, an expanded or a collapsed icon depending on the child list and the isOpen
 * flag. setSelectItemPosition moves the highlight and rebinds the visible rows; the list itself is
 * read as given.
 */
package com.taldarex.wuye.KPI.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldarex.wuye.KPI.bean.KPIViruralOrgInfo;
import com.taldarex.wuye.R;

import java.util.List;

/**
 * 选择KPI项目组---Adapter
 */

public class SelectKPIProjectAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<KPIViruralOrgInfo> mViruralOrgInfos;
    /**
     * Position drawn with the grey background. Because an int field starts at 0, the first row is
     * highlighted until another position is set.
     */
    private int mSelectItemPosition;

    public SelectKPIProjectAdapter(List<KPIViruralOrgInfo> kpiViruralOrgInfos, Context context) {
        this.mViruralOrgInfos = kpiViruralOrgInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mViruralOrgInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mViruralOrgInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * notifyDataSetChanged makes the visible rows rebind, so the old row loses the highlight and
     * the new one gains it.
     */
    public void setSelectItemPosition(int selectItemPosition) {
        this.mSelectItemPosition = selectItemPosition;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_select_goods_type_item_view,parent,false);
            convertView.setTag(new ViewHolder(convertView));

        }
        // Both branches set a background because a recycled row keeps whatever background it had
        // last.
        if (mSelectItemPosition == position) {
            convertView.setBackgroundResource(R.color.taldarex_f1f1f1);
        }else {
            convertView.setBackgroundColor(Color.WHITE);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        KPIViruralOrgInfo kpiViruralOrgInfo = mViruralOrgInfos.get(position);
        String name = kpiViruralOrgInfo.kpiViruralOrgData.name;
        List<KPIViruralOrgInfo> kpiViruralOrgInfos = kpiViruralOrgInfo.childs;
        int level = kpiViruralOrgInfo.level;
        // Left padding is 64 × (level + 2) pixels. Level 0 gives 128 and level 1 gives 192, so
        // each level shifts the icon 64 pixels right; the other sides stay at 8.
        holder.typeIcon.setPadding(8*8*(level+2),8,8,8);

        // An empty child list marks a leaf. For a node with children, isOpen picks the expanded or
        // the collapsed icon.
        if (kpiViruralOrgInfos.size() <= 0) {
            holder.typeIcon.setImageResource(R.mipmap.knowledgetree_leaf);
        }else {
            if (kpiViruralOrgInfo.isOpen) {
                holder.typeIcon.setImageResource(R.mipmap.knowledgetree_rootexpanded);
            }else {
                holder.typeIcon.setImageResource(R.mipmap.knowledgetree_rootunexpanded);

            }
        }
        holder.typeName.setText(name);

        return convertView;
    }

    /**
     * Holds the icon and name views so recycled rows skip the repeated lookups.
     */
    public static class ViewHolder {
         private ImageView typeIcon;
         private TextView typeName;

        public ViewHolder(View view) {
            typeName = (TextView) view.findViewById(R.id.taldarex_goods_type_name);
            typeIcon = (ImageView) view.findViewById(R.id.taldarex_goods_type_icon);
        }
    }
}
