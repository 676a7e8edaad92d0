/*
 * Fills rows of a table from OperationDetailBean entries, showing each entry's job content,
 * standard requirement and check means. getView creates an OperationViewHolder on first inflation,
 * keeps it in the row's tag, and reuses it for recycled rows. The adapter reads the list it was
 * given and never changes it.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.OperationDetailBean;
import com.taldarex.wuye.R;

import java.util.ArrayList;
import java.util.List;

public class OperationMyListAdapter extends BaseAdapter {
    /**
     * This empty ArrayList is replaced in the constructor, so the adapter always works on the
     * caller's list.
     */
    private List<OperationDetailBean> list = new ArrayList<OperationDetailBean>();
    private LayoutInflater inflater;
    private Context context;


    public OperationMyListAdapter( List<OperationDetailBean> list, Context context){
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OperationViewHolder holder = null;

        if (convertView == null){
            holder = new OperationViewHolder();
            // Inflated with a null root, so the layout_ attributes on the layout's root are not
            // resolved against the ListView.
            convertView = inflater.inflate(R.layout.table_item,null);

            holder.contentTv = (TextView) convertView.findViewById(R.id.item_content);
            holder.needTv = (TextView) convertView.findViewById(R.id.item_need);
            holder.means = (TextView) convertView.findViewById(R.id.item_means);
            holder.hoursTv = (TextView) convertView.findViewById(R.id.item_hours);

            convertView.setTag(holder);

        }else {
            holder = (OperationViewHolder)convertView.getTag();
        }

        // Each field is read through list.get(position), so a row always shows the entry currently
        // at its position.
        holder.contentTv.setText(list.get(position).getJobContent());
        holder.needTv.setText(list.get(position).getStdNeed());
        holder.means.setText(list.get(position).getCheckMeans());
        holder.hoursTv.setText(list.get(position).getNormalHours());

        // The hours text is set above but the view is hidden on every bind, so it never appears.
        holder.hoursTv.setVisibility(View.GONE);

        return convertView;
    }

    class OperationViewHolder {
        TextView contentTv;
        TextView needTv;
        TextView means;
        TextView hoursTv;
    }



}
