/*
 * Lists delay applications in the follow_records_item row layout, reusing its views under new
 * labels: the view named worker_name shows the requested duration, follow_time the reason,
 * follow_content the start time, follow_state the approval state and follow_result the approval
 * opinions. addAll swaps in a new list and addItem appends to the current one, each followed by
 * notifyDataSetChanged.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.Bean.ApplyForItem;
import com.taldarex.wuye.R;

import java.util.List;

public class ApplyForAdapter extends BaseAdapter {
    private Context mContext;
    private List<ApplyForItem> applyForItems;
    private LayoutInflater mInflater;

    public ApplyForAdapter(Context context, List<ApplyForItem> applyForItems) {
        this.mContext = context;
        this.applyForItems = applyForItems;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the list reference rather than appending; the adapter then reads the caller's list
     * directly.
     */
    public void addAll(List<ApplyForItem> applyForItems) {
        this.applyForItems = applyForItems;
        notifyDataSetChanged();
    }

    /**
     * Appends to whatever list is held, so it needs a non-null, modifiable list.
     */
    public void addItem(ApplyForItem applyForItem) {
        applyForItems.add(applyForItem);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return applyForItems == null?0:applyForItems.size();
    }

    @Override
    public Object getItem(int position) {
        return applyForItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView;
        ViewHolder holder = null;
        if (null == convertView) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.follow_records_item, parent, false);
            holder.worker_name = (TextView) view.findViewById(R.id.worker_name);
            holder.follow_time = (TextView) view.findViewById(R.id.follow_time);
            holder.follow_content = (TextView) view.findViewById(R.id.follow_content);
            holder.follow_state = (TextView) view.findViewById(R.id.follow_state);
            holder.follow_result = (TextView) view.findViewById(R.id.follow_result);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        ApplyForItem applyForItem = applyForItems.get(position);

        // addtime is parsed as minutes and divided by 60: "90" shows 1.5小时 and "45" shows 0.75小时.
        // A non-numeric or null value makes Float.parseFloat throw.
        String hours = applyForItem.addtime;
        holder.worker_name.setText("延时申请时长 : " + (Float.parseFloat(hours)/60) + "小时");
        holder.follow_time.setText("延时申请内容 : " +  applyForItem.reason);
        holder.follow_content.setText("延时申请时间 : " + applyForItem.start_time);
        // Set visible on every bind rather than relying on the layout's own setting.
        holder.follow_state.setVisibility(View.VISIBLE);
        holder.follow_state.setText("延时申请状态 : " + applyForItem.approval_state);

        String opinions = applyForItem.opinions;
        // Toggled on every bind because rows are recycled: without the GONE branch a row with no
        // opinions would keep an earlier row's result text.
        if (TextUtils.isEmpty(opinions)){
            holder.follow_result.setVisibility(View.GONE);
        }else {
            holder.follow_result.setVisibility(View.VISIBLE);
            holder.follow_result.setText("延时审批结果 : " + opinions);
        }
        return view;
    }

    protected class ViewHolder {
        TextView worker_name;
        TextView follow_time;
        TextView follow_content;
        TextView follow_state;
        TextView follow_result;

    }
}
