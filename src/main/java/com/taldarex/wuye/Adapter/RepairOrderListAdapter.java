/*
 * Binds repair work orders to list rows, showing each order's location and content after a label
 * read from string resources. The base CommonAdapter is given the context, the row layout id and
 * the data. This class only fills the holder's two text views in onBindView.
 */
package com.taldarex.wuye.Adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldarex.wuye.Activity.bean.NewWorkOrderBean;
import com.taldarex.wuye.R;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

public class RepairOrderListAdapter extends CommonAdapter<NewWorkOrderBean,RepairOrderListAdapter.RepairOrderViewHolder> {
    private Context mContext;
    public RepairOrderListAdapter(Context context, int layoutId, List<NewWorkOrderBean> data) {
        super(context, layoutId, data);
        mContext = context;
    }

    @Override
    public void onBindView(NewWorkOrderBean item, RepairOrderViewHolder holder, int position) {
        // Label and value are joined directly, so any space between them has to come from the
        // string resource.
        holder.itemLocation.setText(mContext.getString(R.string.repair_location) + item.getOrderLocation());
        holder.itemContent.setText(mContext.getString(R.string.repair_content) + item.getContent());
    }
    /**
     * Looks up the location and content views once per row view so onBindView can set them without
     * searching again.
     */
    public static class RepairOrderViewHolder extends CommonAdapter.ViewHolder{

        private final TextView itemLocation;
        private final TextView itemContent;

        public RepairOrderViewHolder(View itemView) {
            super(itemView);
            itemLocation = (TextView) itemView.findViewById(R.id.repair_item_location);
            itemContent = (TextView) itemView.findViewById(R.id.repair_item_content);
        }
    }
}
