/*
 * Lists maintenance work orders, showing each order's number, planned start date and an equipment
 * progress count. getView recycles rows through a holder stored as the view tag. On each bind it
 * counts how many of the order's equipment items have state "2".
 */
package com.taldarex.wuye.MaintainWork.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkBillDataInfo;
import com.taldarex.wuye.MaintainWork.Bean.MaintainWorkEquipmentInfo;
import com.taldarex.wuye.R;

import java.util.List;

public class MineMaintainMissionListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<MaintainWorkBillDataInfo> maintainWorkBillDataInfos;

    public MineMaintainMissionListAdapter(Context context, List<MaintainWorkBillDataInfo> maintainWorkBillDataInfos) {
        this.maintainWorkBillDataInfos = maintainWorkBillDataInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return maintainWorkBillDataInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return maintainWorkBillDataInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mine_maintain_mission_list, parent, false);
            // The holder is built once per inflated row and kept in its tag, so later binds skip
            // the findViewById lookups.
            convertView.setTag(new MineMaintainListViewHolder(convertView));
        }

        MineMaintainListViewHolder viewHolder = (MineMaintainListViewHolder) convertView.getTag();
        MaintainWorkBillDataInfo maintainWorkBillDataInfo = maintainWorkBillDataInfos.get(position);
        viewHolder.number.setText(maintainWorkBillDataInfo.getNumber());
        viewHolder.planTime.setText(maintainWorkBillDataInfo.getPlan_Start_Date());
        // Must not be null, or the loop below throws; an empty list yields "0/0".
        List<MaintainWorkEquipmentInfo> maintainWorkEquipmentInfos = maintainWorkBillDataInfo.getMaintainWorkEquipmentInfos();
        int allToFinish = 0;
        for (MaintainWorkEquipmentInfo maintainWorkEquipmentInfo : maintainWorkEquipmentInfos) {
            if ("2".equals(maintainWorkEquipmentInfo.getState())) {
                allToFinish++;
            }
        }
        // The total comes before the finished count: 5 equipment items with 2 in state "2" show
        // "5/2". Joining with "/" makes a String, so setText receives text.
        viewHolder.allToFinish.setText(maintainWorkEquipmentInfos.size() + "/" + allToFinish);
        return convertView;
    }

    /**
     * Holds the three text views of one row; the enclosing adapter reads the fields directly.
     */
    public static class MineMaintainListViewHolder {
        private TextView number;
        private TextView planTime;
        private TextView allToFinish;

        public MineMaintainListViewHolder(View itemView) {
            number = (TextView) itemView.findViewById(R.id.maintain_work_bill_number);
            planTime = (TextView) itemView.findViewById(R.id.maintain_work_bill_begin_plan_time);
            allToFinish = (TextView) itemView.findViewById(R.id.maintain_work_bill_all_to_finish_count);
        }
    }
}
