/*
 * Shows an inspection item's detail entries as rows with a sequence number, a name and a read-only
 * checkbox that is ticked when the entry's state is "2". A ViewHolder built with each new row
 * finds the views once and sets the row so that it, not its children, takes list focus and clicks.
 * A null list is shown as empty.
 */
package com.taldarex.wuye.renovation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.taldarex.wuye.R;
import com.taldarex.wuye.renovation.bean.RenovationInspectionDetailInfo;

import java.util.List;

public class RenovationInspectionAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context mContext;
    private List<RenovationInspectionDetailInfo> mRenovationInspectionItems;

    public RenovationInspectionAdapter(Context context, List<RenovationInspectionDetailInfo> list) {
        mContext = context;
        mRenovationInspectionItems = list;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never called with it.
        return mRenovationInspectionItems == null ? 0 : mRenovationInspectionItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mRenovationInspectionItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_maintain_work_equipment_list_item, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        RenovationInspectionDetailInfo item = mRenovationInspectionItems.get(position);
        holder.num.setText(String.valueOf(item.getSequencenum()));
        holder.content.setText(item.getName());
        // "2".equals(...) also copes with a null state, which leaves the box unticked; both
        // branches set the box because a recycled row may carry the other state.
        if ("2".equals(item.getState())){
            holder.finish.setChecked(true);
        }else {
            holder.finish.setChecked(false);
        }
        return convertView;
    }

    class ViewHolder {
        private TextView num;
        private TextView content;
        private CheckBox finish;

        public ViewHolder(View convertView) {
            num = (TextView) convertView.findViewById(R.id.taldarex_maintain_equipment_item_num);
            content = (TextView) convertView.findViewById(R.id.taldarex_maintain_equipment_item_content);
            finish = (CheckBox) convertView.findViewById(R.id.taldarex_maintain_equipment_item_finish);
            // The checkbox only displays the state; the user cannot toggle it.
            finish.setClickable(false);
            ViewGroup itemView = (ViewGroup) convertView.findViewById(R.id.taldarex_maintain_equipment_item_view);
            // FOCUS_BLOCK_DESCENDANTS keeps the checkbox from taking focus, so the list's item
            // click still reaches the row.
            itemView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        }
    }

}
