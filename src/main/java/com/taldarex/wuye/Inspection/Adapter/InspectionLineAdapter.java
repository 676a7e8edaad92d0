/*
 * Lists inspection routes, one row per InspectionLineInfo, with a "路线N:" label, a nested list of
 * the route's date entries and a text of its point names joined by arrows. The label turns red
 * when the route's state is "2" and otherwise keeps the colour the layout gave it, which the
 * holder saves when it is created. The hosting context sets the row style: inside
 * CommonInspectionLineDetailActivity the points stack with a down arrow, the label is hidden and
 * the text is centred; elsewhere the points are joined by "->". addAll replaces the routes and
 * refreshes.
 */
package com.taldarex.wuye.Inspection.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldarex.wuye.Inspection.Bean.InspectionLineDateInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineInfo;
import com.taldarex.wuye.Inspection.Bean.InspectionLineListInfo;
import com.taldarex.wuye.Inspection.activity.CommonInspectionLineDetailActivity;
import com.taldarex.wuye.R;
import com.taldarex.wuye.widget.MyListView;

import java.util.List;

public class InspectionLineAdapter extends BaseAdapter {
    private final  String TAG = this.getClass().getSimpleName();
    /**
     * The caller's list itself; addAll clears and refills it.
     */
    private List<InspectionLineInfo> inspectionLineInfos;
    private Context context;
    private LayoutInflater inflater;

    public InspectionLineAdapter(List<InspectionLineInfo> inspectionLineInfos, Context context) {
        this.inspectionLineInfos = inspectionLineInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return inspectionLineInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return inspectionLineInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void addAll(List<InspectionLineInfo> list) {
        inspectionLineInfos.clear();
        inspectionLineInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.taldarex_inspection_line, parent, false);
            convertView.setTag(new ViewHolder(convertView,context));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        InspectionLineInfo inspectionLineInfo = inspectionLineInfos.get(position);
        String state = inspectionLineInfo.getState();
        // State "2" shows red; any other value, null included, restores the saved colours, since a
        // recycled row may still be red.
        if("2".equals(state)){
            holder.name.setTextColor(Color.RED);
        } else {
            holder.name.setTextColor(holder.nameColors);
        }
        holder.name.setText("路线" + (position + 1)+":");

        // A new nested adapter is built on every bind; with no dates the adapter is set to null so
        // a recycled row drops its old entries.
        List<InspectionLineDateInfo> LineDateInfos= inspectionLineInfo.getInspectionLineDateInfos();
        if (LineDateInfos != null  && LineDateInfos.size() >0) {
            holder.listView.setAdapter(new InspectionLineListViewAdapter(LineDateInfos, context));
        } else {
            holder.listView.setAdapter(null);
        }

        List<InspectionLineListInfo> lineDetailInfos = inspectionLineInfo.getInspectionLineListInfos();
        if (lineDetailInfos != null && lineDetailInfos.size()>0){
            StringBuilder sb = new StringBuilder();
            // In the detail activity each point is followed by a newline, a down arrow and a
            // newline.
            if (context instanceof CommonInspectionLineDetailActivity){
                for (InspectionLineListInfo lineDetailInfo : lineDetailInfos) {
                    sb.append(lineDetailInfo.getPointname());
                    sb.append("\n");
                    sb.append("↓");
                    sb.append("\n");
                }
            }else {
                // With points A and B this builds "A\n->\nB\n->\n", which the trim below cuts to
                // "A\n->\nB".
                for (InspectionLineListInfo lineDetailInfo : lineDetailInfos) {
                    sb.append(lineDetailInfo.getPointname());
                    sb.append("\n");
                    sb.append("->\n");
                }
            }
            String s = sb.toString();
            // Trims the last two characters here, three elsewhere. The list is non-empty and each entry adds at least 4
            // characters, so the string is always long enough. For points A and B in the detail
            // activity, "A\n↓\nB\n↓\n" becomes "A\n↓\nB\n".
            int cut = (context instanceof CommonInspectionLineDetailActivity) ? 2 : 3;
            String substring = s.substring(0, s.length() - cut);
            holder.lineDetail.setText(substring);
        } else {
            // A null or empty point list clears any text left from a recycled row.
            holder.lineDetail.setText("");
        }
        return convertView;
    }

    /**
     * Caches the row's views and the name's original colours; its style is set once per inflated
     * view, since the context is fixed for the adapter.
     */
    private static class ViewHolder {
        private TextView name;
        private TextView lineDetail;
        private MyListView listView;
        private ColorStateList nameColors;

        public ViewHolder(View view, Context context) {
            this.name = (TextView) view.findViewById(R.id.taldarex_inspection_line_name);
            // Saved before any bind can make the name red, so getView can put the layout's own
            // colours back.
            this.nameColors = this.name.getTextColors();
            this.lineDetail = (TextView) view.findViewById(R.id.taldarex_inspection_line_detail);
            this.listView = (MyListView) view.findViewById(R.id.taldarex_inspection_date);
            // 禁止listview的点击事件，listview的点击事件默认由item的点击事件消费
            this.listView.setClickable(false);
            this.listView.setFocusable(false);
            this.listView.setPressed(false);
            this.listView.setEnabled(false);

            // In the detail activity the point text may wrap over several lines, the route label
            // is hidden and the text is centred.
            if (context instanceof CommonInspectionLineDetailActivity){
                lineDetail.setSingleLine(false);
                name.setVisibility(View.GONE);
                lineDetail.setGravity(Gravity.CENTER_HORIZONTAL);
            }
        }
    }

}
