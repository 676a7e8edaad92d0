/*
 * Binds a list of InspectionLineDateInfo entries to ListView rows, one row per time slot. getView
 * reuses a recycled row through the ViewHolder stored in its tag. It colours all five text fields
 * red when the entry's state is "2" and grey otherwise. It then fills them with a numbered slot
 * label and the entry's begin, end, advance-begin and last-upload dates. The constructor keeps the
 * caller's list itself, so later changes to that list show once the adapter is refreshed.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.R;

import java.util.List;

public class InspectionLineListViewAdapter extends BaseAdapter {

    /**
     * Backing list read by getCount, getItem and getView; a row's position indexes straight into
     * it.
     */
    private List<InspectionLineDateInfo> inspectionLineDateInfos;

    private LayoutInflater inflater;

    private Context context;

    public InspectionLineListViewAdapter(List<InspectionLineDateInfo> inspectionLineDateInfos, Context context) {

        this.inspectionLineDateInfos = inspectionLineDateInfos;
        this.context = context;

        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inspectionLineDateInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return inspectionLineDateInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a slot in the list rather than a
        // particular entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Only a newly inflated row builds a ViewHolder. A recycled row keeps the holder in its
        // tag, which saves the five findViewById lookups on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_inspection_line_list_view, parent, false);
            convertView.setTag(new ViewHolder(convertView));
        }
        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        InspectionLineDateInfo inspectionLineInfo = inspectionLineDateInfos.get(position);
        String state = inspectionLineInfo.getState();
        // Both branches set all five colours, which a recycled row needs because it still carries
        // the colours of the entry it showed before.
        if ("2".equals(state)) {
            viewHolder.name.setTextColor(Color.RED);
            viewHolder.begin.setTextColor(Color.RED);
            viewHolder.end.setTextColor(Color.RED);
            viewHolder.finish.setTextColor(Color.RED);
            viewHolder.after.setTextColor(Color.RED);
        } else {
            viewHolder.name.setTextColor(context.getResources().getColor(R.color.taldarex_807c7c7c));
            viewHolder.begin.setTextColor(context.getResources().getColor(R.color.taldarex_807c7c7c));
            viewHolder.end.setTextColor(context.getResources().getColor(R.color.taldarex_807c7c7c));
            viewHolder.finish.setTextColor(context.getResources().getColor(R.color.taldarex_807c7c7c));
            viewHolder.after.setTextColor(context.getResources().getColor(R.color.taldarex_807c7c7c));
        }
        // The slot number is one-based: position 0 shows 时间段1 and position 2 shows 时间段3.
        viewHolder.name.setText("时间段" + (position + 1));
        viewHolder.begin.setText("开始时间：" +inspectionLineInfo.getBegindate());
        viewHolder.end.setText("结束时间：" +inspectionLineInfo.getEnddate());
        viewHolder.finish.setText("提前开始时间：" +inspectionLineInfo.getAdvancebegindate());
        viewHolder.after.setText("最迟上传时间：" +inspectionLineInfo.getLastuploaddate());
        return convertView;
    }

    /**
     * Caches the five TextViews of one row, found once in the constructor, so binding does not
     * search the view tree again.
     */
    public static class ViewHolder {

        private TextView name;
        private TextView begin;
        private TextView end;
        private TextView finish;
        private TextView after;

        public ViewHolder(View view) {
            name = (TextView) view.findViewById(R.id.lesof_inspection_line_list_name);
            begin = (TextView) view.findViewById(R.id.lesof_inspection_line_list_name_begin);
            end = (TextView) view.findViewById(R.id.lesof_inspection_line_list_name_end);
            finish = (TextView) view.findViewById(R.id.lesof_inspection_line_list_name_finish);
            after = (TextView) view.findViewById(R.id.lesof_inspection_line_list_name_after);
        }
    }
}
