/*
 * Binds inspection items to a RecyclerView, showing only each item's point name in a row inflated
 * from taldarex_inspection_detail_recycle_view_item. The list passed to the constructor is kept
 * and changed in place by addAll, which replaces its contents and refreshes all rows.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.EquimentInspectionInfoItem;
import com.taldarex.wuye.R;

import java.util.Collection;
import java.util.List;

public class InspectionDetailRecycleViewAdapter extends RecyclerView.Adapter<InspectionDetailRecycleViewAdapter.ViewHolder>{
    /**
     * The caller's list itself; addAll clears and refills it.
     */
    private List<EquimentInspectionInfoItem> infoItems;
    private Context context;
    private LayoutInflater inflater;

    public InspectionDetailRecycleViewAdapter(List<EquimentInspectionInfoItem> infoItems, Context context) {
        this.infoItems = infoItems;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        View inflate = inflater.inflate(R.layout.taldarex_inspection_detail_recycle_view_item, parent,false);
        ViewHolder holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        EquimentInspectionInfoItem item = infoItems.get(position);
        holder.tPositionName.setText(item.getPointname());
    }

    @Override
    public int getItemCount() {
        return infoItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tPositionName;

        public ViewHolder(View itemView) {
            super(itemView);
            this.tPositionName = (TextView) itemView.findViewById(R.id.lesof_inspection_detail_recycler_item_name);
        }
    }

    /**
     * Clears before adding, so passing the adapter's own list leaves it empty.
     */
    public void addAll(Collection<? extends EquimentInspectionInfoItem> collection) {
        infoItems.clear();
        infoItems.addAll(collection);
        notifyDataSetChanged();
    }


}
