/*
 * Binds maintenance sub-tasks into list rows showing a running number, job content, normal hours,
 * requirement text and a done checkbox. Each checkbox change updates the bound SubTaskInfo and its
 * stored row in the LitePal database, so a tick persists without a separate save step.
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.ContentValues;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.SubTaskInfo;
import com.taldarex.wuye.R;
import com.taldarex.wuye.system.CommonAdapter;

import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 保养工单列表Item
 */

public class MineMaintainMissionListItemAdapter extends CommonAdapter<SubTaskInfo, MineMaintainMissionListItemAdapter.MineMaintainListItemViewHolder> {
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = getClass().getSimpleName();
    public MineMaintainMissionListItemAdapter(Context context, int itemLayoutId, List<SubTaskInfo> datas) {
        super(context, itemLayoutId, datas);
    }

    @Override
    public void onBindView(final SubTaskInfo data, MineMaintainListItemViewHolder holder, int position) {
        // Concatenating with "" turns the number into text, since an int passed alone to setText
        // would be taken as a string resource id. Position 0 shows "1".
        holder.itemNumber.setText("" + (position + 1));
        holder.itemContent.setText(data.getJob_content());
        holder.itemHours.setText("" + data.getNormal_hours());
        holder.itemNeeds.setText(data.getStd_need());
        // Set before the setChecked call at the end, so a recycled holder no longer calls the
        // listener tied to its earlier SubTaskInfo, which would write to the wrong row.
        holder.itemState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Log.d(TAG, "onCheckedChanged: " + isChecked);
                // Updates the database row with data's id through LitePal, and data itself: "1"
                // when checked, "0" when unchecked.
                data.setHasChanged(isChecked ? "1" : "0");
                // Also reached from the bind-time setChecked whenever the box state changes: an
                // unchecked recycled row bound to data holding "true" lands here and stores "1",
                // turning "true" into "1".
                if(isChecked){
                    ContentValues values = new ContentValues();
                    values.put("haschanged", "1");
                    DataSupport.update(SubTaskInfo.class, values, data.getId());
                }else{
                    ContentValues values = new ContentValues();
                    values.put("haschanged", "0");
                    DataSupport.update(SubTaskInfo.class, values, data.getId());
                }
            }
        });

        // "1" or "true" checks the box; any other value unchecks it.
        holder.itemState.setChecked("1".equals(data.getHasChanged()) || "true".equals(data.getHasChanged()));
    }

    /**
     * Looks up the five row views once, when the row is created.
     */
    public static class MineMaintainListItemViewHolder extends CommonAdapter.ViewHolder {

        private final TextView itemNumber;
        private final TextView itemContent;
        private final TextView itemHours;
        private final TextView itemNeeds;
        private final CheckBox itemState;

        public MineMaintainListItemViewHolder(View itemView) {
            super(itemView);
            itemNumber = (TextView) itemView.findViewById(R.id.maintain_detail_list_item_number);
            itemContent = (TextView) itemView.findViewById(R.id.maintain_detail_list_item_content);
            itemHours = (TextView) itemView.findViewById(R.id.maintain_detail_list_item_hours);
            itemNeeds = (TextView) itemView.findViewById(R.id.maintain_detail_list_item_needs);
            itemState = (CheckBox) itemView.findViewById(R.id.maintain_detail_list_item_state);
        }
    }

}
