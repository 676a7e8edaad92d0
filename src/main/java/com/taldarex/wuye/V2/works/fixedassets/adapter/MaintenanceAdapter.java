/*
 * Binds each maintenance-history record to a list row, showing the person name, content and date,
 * and opens the detail screen for that record when the row is tapped. A null name, content or date
 * is shown as an empty string instead of being passed to setText.
 */
package com.taldarex.wuye.V2.works.fixedassets.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.taldarex.wuye.V2.works.fixedassets.MaintenanceDetailActivity;
import com.taldarex.wuye.V2.works.fixedassets.bean.FixedMaintenanceHistoryBean;

import java.util.List;

public class MaintenanceAdapter extends BaseQuickAdapter<FixedMaintenanceHistoryBean, BaseViewHolder> {

    /**
     * The layout given here must contain TextViews with the maintenance_name, maintenance_content
     * and maintenance_time ids, because convert casts those views without checking.
     */
    public MaintenanceAdapter(int layoutResId, List<FixedMaintenanceHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, final FixedMaintenanceHistoryBean item) {
        ((TextView)holder.getView(com.taldarex.wuye.R.id.maintenance_name)).setText(item.personName==null?"":item.personName);
        ((TextView)holder.getView(com.taldarex.wuye.R.id.maintenance_content)).setText(item.maintenanceContent==null?"":item.maintenanceContent);
        ((TextView)holder.getView(com.taldarex.wuye.R.id.maintenance_time)).setText(item.maintenanceDate!=null?item.maintenanceDate:"");
        // A new listener is attached on every bind, so a recycled row always opens the record it
        // is currently showing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MaintenanceDetailActivity.class);
                // The record travels as a Serializable extra under this key, so the detail screen
                // must read it back with the same key.
                intent.putExtra("fixed_asset_maintance",item);
                mContext.startActivity(intent);
            }
        });
    }
}
