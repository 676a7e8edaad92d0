/*
 * Lists departments by name, one label per row, using the one-label row layout also used by the
 * goods-type, supplier and warehouse pickers. Each bind sets the department's name on the reused
 * label, so a recycled row always shows the current item.
 */
package com.taldarex.wuye.V2.works.warehouse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.V2.works.warehouse.bean.IntentoryDeptsBean;

import java.util.List;

public class SelectDepartmentAdapter extends BaseAdapter {

    /**
     * The caller's list kept by reference; getCount and getView read it directly.
     */
    private List<IntentoryDeptsBean> intentoryDeptsBeen;
    private Context context;
    private LayoutInflater inflater;

    public SelectDepartmentAdapter(List<IntentoryDeptsBean> intentoryDeptsBeen, Context context) {
        this.intentoryDeptsBeen = intentoryDeptsBeen;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return intentoryDeptsBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return intentoryDeptsBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is returned as the id, so ids are not stable when the list changes.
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
        IntentoryDeptsBean intentoryDeptsBean = intentoryDeptsBeen.get(position);

        /* 名称*/
        viewHolder.name.setText(intentoryDeptsBean.name);
        return convertView;
    }

    /**
     * Only the name label is looked up; the layout's icon view, which SelectGoodsTypeAdapter
     * fills, is left as the layout defines it.
     */
    public static class ViewHolder {

        private TextView name;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.taldarex_goods_type_name);
        }
    }
}
