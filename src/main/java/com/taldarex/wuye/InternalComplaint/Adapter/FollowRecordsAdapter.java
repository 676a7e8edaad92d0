/*
 * Lists follow-up records, each row showing the follower's name, time and content after fixed
 * labels. addAll replaces the held list reference and refreshes, and a null list shows as empty.
 */
package com.taldarex.wuye.InternalComplaint.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.InternalComplaint.Bean.FollowRecordsItem;
import com.taldarex.wuye.R;

import java.util.List;

/**
 *功能描述：跟进记录Adapter
 */
public class FollowRecordsAdapter extends BaseAdapter {
    private Context mContext;
    private List<FollowRecordsItem> mFollowRecordsItemList;
    private LayoutInflater mInflater;

    public FollowRecordsAdapter(Context context, List<FollowRecordsItem> followRecordsItems) {
        this.mContext = context;
        this.mFollowRecordsItemList = followRecordsItems;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces rather than appends; passing null empties the list view.
     */
    public void addAll(List<FollowRecordsItem> followRecordsItems) {
        this.mFollowRecordsItemList = followRecordsItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mFollowRecordsItemList == null?0:mFollowRecordsItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mFollowRecordsItemList.get(position);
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
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Both checks guard the bind: with a null list or an out-of-range position the row is
        // returned unchanged, keeping whatever text a recycled view last showed.
        if (null != mFollowRecordsItemList) {
            if (position < mFollowRecordsItemList.size()) {
                FollowRecordsItem item = mFollowRecordsItemList.get(position);

                holder.worker_name.setText("跟进人 : " + item.name);
                holder.follow_time.setText("跟进时间 : " +  item.follwo_time);
                holder.follow_content.setText("跟进内容 : " + item.content);
            }
        }
        return view;
    }

    protected class ViewHolder {
        TextView worker_name;
        TextView follow_time;
        TextView follow_content;
    }
}
